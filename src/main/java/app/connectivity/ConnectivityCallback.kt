package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.network2.NetworkMonitor

/**
 * The system's network callback for an owner picked by kind; kind 1 is a [NetworkMonitor], whose
 * offline state it keeps and to whose events it reports true when a network comes up and false
 * when it is lost.
 */
class ConnectivityCallback(val kind: Int, val owner: Any) : ConnectivityManager.NetworkCallback() {
    // Each network is tracked separately, so the device goes offline only when none remains.
    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        val monitor = owner as NetworkMonitor
        monitor.isOffline = false
        monitor.offlineSince = 0L
        monitor.wasConnected = true
        monitor.events.tryEmit(true)
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        if (networks.isNotEmpty()) return
        val monitor = owner as NetworkMonitor
        // The first loss keeps its time, so offlineSince tells how long the device has been
        // offline when several networks drop one after another.
        if (!monitor.isOffline) {
            monitor.offlineSince = System.currentTimeMillis()
        }
        monitor.isOffline = true
        monitor.events.tryEmit(false)
    }
}
