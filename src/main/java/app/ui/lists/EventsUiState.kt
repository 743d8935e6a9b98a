package app.ui.lists

import kotlinx.collections.immutable.ImmutableList

/**
 * State of the events list screen: loading and refreshing flags, the current search query, the
 * events found for it, and whether the last load failed for lack of network. Changed by copying.
 */
public data class EventsUiState(
    public val isLoading: Boolean,
    public val isRefreshing: Boolean,
    public val query: String,
    public val events: ImmutableList<Any?>,
    public val isNetworkError: Boolean,
)
