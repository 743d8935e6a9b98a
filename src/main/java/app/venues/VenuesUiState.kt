/*
 * Holds the venues screen's refresh flag, screen type, list, region and network-error state.
 */
package app.venues

data class VenuesUiState(val isRefreshing: Boolean, val screenType: VenuesScreenType, val venuesList: kotlinx.collections.immutable.ImmutableList<*>, val region: String?, val isNetworkError: Boolean)
