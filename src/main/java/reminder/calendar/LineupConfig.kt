package reminder.calendar

import com.synotec.presents.data.model.Item

/**
 * A line-up as its screen shows it: the line-up [item], the [artists] under it (by title) and the
 * ids of those the user has among the favourites. [day] and [stage] are the filter the screen was
 * opened with (null: all), already applied to [artists].
 */
data class LineupConfig(
    val item: Item,
    val artists: List<Item>,
    val favoriteIds: Set<Int>,
    val day: String?,
    val stage: String?,
)
