package model

import schedulelist.ScheduleTile

/**
 * A tile of the schedule grid: the [tile] it shows, placed on row [track] (its stage) from its
 * start to its end; an [allDay] event has no time of its own.
 */
data class ScheduleEvent(
    val tile: ScheduleTile,
    val track: Int,
    val allDay: Boolean = false,
) {
    val startMillis: Long get() = tile.startTime
    val endMillis: Long get() = tile.endTime
}
