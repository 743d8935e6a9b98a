/*
 * A snapshot of the events screen: loading and refresh flags, search text, tabs and a
 * network-error flag.
 */
package app.ui.lists

import kotlinx.collections.immutable.ImmutableList

public data class GVEventsUiState(
    public val isLoading: Boolean,
    public val isRefreshing: Boolean,
    public val searchQuery: String,
    public val tabs: ImmutableList<Any?>,
    public val isNetworkError: Boolean,
) {
}
