package app.ui.lists

/**
 * Event asking for a click on the event with [eventId] to be tracked.
 */
public data class LogEventClick(
    public val eventId: String,
) : EventsAction
