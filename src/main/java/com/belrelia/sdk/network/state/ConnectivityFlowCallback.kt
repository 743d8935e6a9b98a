package com.belrelia.sdk.network.state

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * Only onAvailable and onLost are overridden, so onUnavailable emits nothing to the flow.
 */
internal class ConnectivityFlowCallback(private val scope: ProducerScope<ConnectionState>) :
    ConnectivityManager.NetworkCallback() {
    // Each network is tracked separately, so losing one sends Unavailable only when none remains.
    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks.add(network)
        scope.trySend(ConnectionState.Available)
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        if (networks.isEmpty()) scope.trySend(ConnectionState.Unavailable)
    }
}
