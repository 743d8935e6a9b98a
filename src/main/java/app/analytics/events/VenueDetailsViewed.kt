package app.analytics.events

import app.settings2.ScreenItem

/** A venue's details were opened (kind 6, "VenueDetail"). */
class VenueDetailsViewed(val venueName: String) : ScreenItem(6) {
    override fun properties(): Map<String, String> =
        super.properties() + ("VenueDetail_VenueName" to venueName)
}
