/*
 * Collects the repository client's flow into a SwitchingFlowCollector built from the view model
 * and the network monitor.
 */
package app.feed.ui

import app.flow.SwitchingFlowCollector
import app.network2.NetworkMonitor

internal suspend fun collectState(vm: VenuesViewModel, networkAvailability: NetworkMonitor) =
    vm.repository.client.collect(
        SwitchingFlowCollector(12, vm, networkAvailability)
    )
