package app.analytics.events

import app.settings2.ScreenItem

/** An event was clicked in the events (shows) list (kind 5, "Shows"). */
class EventListItemClicked(val eventId: String) : ScreenItem(5) {
    override fun properties(): Map<String, String> =
        super.properties() + ("Shows_EventId" to eventId)
}
