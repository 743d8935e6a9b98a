/*
 * Calls vm.refresh() each time the network monitor emits true, collecting with collectLatest.
 */
package app.feed.ui

import app.network2.NetworkMonitor
import kotlinx.coroutines.flow.collectLatest

internal suspend fun sync(
    networkAvailability: NetworkMonitor,
    vm: VenuesViewModel
) = networkAvailability.events.collectLatest { isAvailable ->
    if (isAvailable) vm.refresh()
}
