/*
 * Reloads a region's venues for VenuesViewModel. With showLoading it first flags refreshing and
 * warms up the repository. It then fetches venues by the key fetchVenues returns and stores them
 * with the screen type and region.
 */
package app.feed.ui

import kotlinx.collections.immutable.toImmutableList

internal suspend fun loadList(vm: VenuesViewModel, showLoading: Boolean, region: String) {
    if (showLoading){
        vm.updateState(
            vm.state.value.copy(
                isRefreshing = true,

                )
        )
        vm.repository.warmUp()
    }
    val (screenType, key) = vm.fetchVenues(region)
    val venues = vm.repository.fetchVenues(key)
    vm.updateState(
        vm.state.value.copy(
            isRefreshing = false,
            screenType = screenType,
            venuesList = venues.toImmutableList(),
            region = region
        )
    )
}
