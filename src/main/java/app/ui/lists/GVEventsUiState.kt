package app.ui.lists

import tabs.TabList

/**
 * Immutable screen state; changes are made by copying it.
 */
public data class GVEventsUiState(
    public val isLoading: Boolean,
    public val isRefreshing: Boolean,
    public val searchQuery: String,
    public val tabs: TabList,
    public val isNetworkError: Boolean,
) {
}
