package schedulelist

import app.analytics.ScheduledEvent
import java.util.Date

/**
 * One event as a tile of the schedule list and grid: the event's item [id] (its favourite key),
 * the [date] (day, yyyy-MM-dd) it falls on, its texts, the item it opens instead of its own
 * ([parentId], null: its own), start and end (epoch milliseconds), stage name ([location]), tile [color], and
 * whether it opens outside the app, is featured, and is in the user's schedule ([isAdded]).
 */
data class ScheduleTile(
    val id: Int,
    val date: String,
    val title: String,
    val subtitle: String?,
    val parentId: Int?,
    val startTime: Long,
    val endTime: Long,
    val location: String?,
    val color: Int,
    val isExternal: Boolean,
    val isFeatured: Boolean,
    val isAdded: Boolean,
    val category: String?,
)

/** The tile as the analytics log describes a schedule event (AnalyticsManager.buildEventBundle). */
fun ScheduleTile.asScheduledEvent(): ScheduledEvent {
    val tile = this
    return object : ScheduledEvent {
        override val itemId: Int = tile.parentId ?: tile.id
        override val eventId: Long = tile.id.toLong()
        override val title: String = tile.title
        override val startTime: Date = Date(tile.startTime)
        override val endTime: Long = tile.endTime
        override val itemPath: String? = null
    }
}
