package app.analytics

import java.util.Date

/**
 * A schedule event as the analytics log describes it (AnalyticsManager.buildEventBundle): the
 * item it belongs to, its own id, its title, when it starts and ends, and the item's path.
 */
interface ScheduledEvent {
    val itemId: Int

    val eventId: Long

    val title: String

    val startTime: Date

    /** Epoch milliseconds. */
    val endTime: Long

    val itemPath: String?
}
