package app.analytics.events

import app.settings2.ScreenItem

/** An event's details were opened in the events feed (kind 4, "EventDetail"). */
class EventDetailsViewed(val eventId: String) : ScreenItem(4) {
    override fun properties(): Map<String, String> =
        super.properties() + ("EventDetail_EventId" to eventId)
}
