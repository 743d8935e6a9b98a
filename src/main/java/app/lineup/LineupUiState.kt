/*
 * Immutable UI state pairing an optional lineup config with a no-search-results flag.
 */
package app.lineup

import reminder.calendar.LineupConfig

data class LineupUiState(
    val config: LineupConfig?,
    val noSearchResults: Boolean
)
