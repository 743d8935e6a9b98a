/*
 * Groups the weekends to offer, chip colours, an optional share error and the selected weekend/day
 * pair passed to the share helpers.
 */
package app.schedule.share

import app.schedule.model.WeekendItem

data class ScheduleShareConfig(
    val weekendsWithFavorites: List<WeekendItem>,
    val fontChipsColor: Int,
    val selectedColor: Int,
    val fontSelectedColor: Int,
    val chipsBackgroundColor: Int,
    val scheduleShareException: ScheduleShareException?,
    val selectedWeekendAndDay: Pair<Int, Int>
)
