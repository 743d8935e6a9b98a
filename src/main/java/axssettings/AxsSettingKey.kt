package axssettings

import app.settings2.StringKey

/** Domain settings of the ticketing partner. */
object AxsSettingKey {
    /** The partner's sign-in URL; its scheme and host give the base URL of the partner auth API. */
    val partnerAuthUrl = StringKey("axs_partner_auth_url")

    /** The base URL under which the partner's event and venue catalogue files are served. */
    val botDataUrl = StringKey("axs_bot_data_url")

    /** The image shown for an event that has none of its own. */
    val eventImageUrl = StringKey("axs_bot_event_image_url")

    /** The image shown for a venue that has none of its own. */
    val venueImageUrl = StringKey("axs_bot_venue_image_url")

    /** Comma-separated venue names the venue list is limited to; empty or missing shows all. */
    val venuesFilteredByLocation = StringKey("axs_bot_venues_filtered_by_location")
}
