/*
 * Event details screen state: loading and error flags plus an optional event.
 */
package app.inbox.compose

import app.venue.model.UiGVEventDetails as EventInfo

data class GVEventDetailsUiState(
    val isLoading: Boolean,
    val showError: Boolean,
    val event: EventInfo?
)
