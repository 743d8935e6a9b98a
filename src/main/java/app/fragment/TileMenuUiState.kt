package app.fragment

import reminder.calendar.CalendarConfig

/** UI state of the tile menu. */
public data class TileMenuUiState(
  val config: CalendarConfig?,
  /** Whether the search returned no results. */
  val noSearchResults: Boolean,
)
