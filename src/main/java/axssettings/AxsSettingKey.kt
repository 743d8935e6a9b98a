package axssettings

import app.settings2.StringKey

/** Domain settings of the ticketing partner. */
object AxsSettingKey {
    /** The partner's sign-in URL; its scheme and host give the base URL of the partner auth API. */
    val partnerAuthUrl = StringKey("axs_partner_auth_url")
}
