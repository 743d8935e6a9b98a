package grid

import model.ScheduleEvent

/** A grid tile and where it goes: the [event] it shows and its [placement]. */
data class GridItemEntry(val event: ScheduleEvent, val placement: ItemPlacement)

/**
 * A tile's width in px; [cut] when a later event on its row starts before it ends (the tile then
 * ends there), [overlap] when it overlaps another event of its row at all.
 */
data class ItemPlacement(val width: Int, val cut: Boolean, val overlap: Boolean)
