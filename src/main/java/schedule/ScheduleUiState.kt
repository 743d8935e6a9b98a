/*
 * Schedule screen state: full and filtered configs, plus flags for no content and no search
 * results.
 */
package schedule

import reminder.calendar.ScheduleConfig

data class ScheduleUiState(
    val config: ScheduleConfig,
    val filteredConfig: ScheduleConfig,
    val noContent: Boolean,
    val noSearchResults: Boolean
)
