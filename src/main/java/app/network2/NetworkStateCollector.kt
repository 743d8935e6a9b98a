/*
 * Feeds the monitor's availability events into a SettingsEventCollector. collectLatest cancels the
 * handling of an older event when a newer one arrives.
 */
package app.network2

import com.belrelia.sdk.account.ui.settings.notifications.a_2
import kotlinx.coroutines.flow.collectLatest

class NetworkStateCollector(
    private val monitor: NetworkMonitor,
    private val settings: a_2
) {

    suspend fun collect() {
        monitor.events.collectLatest(SettingsEventCollector(settings))
    }
}
