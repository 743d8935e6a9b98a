package schedule

import schedulelist.ScheduleTile

/** What a schedule page does when a tile is tapped. */
typealias OnTileClick = (ScheduleTile) -> Unit
