package com.belrelia.sdk.network.state

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * Only onAvailable and onLost are overridden, so onUnavailable emits nothing to the flow.
 */
internal class ConnectivityFlowCallback(private val scope: ProducerScope<ConnectionState>) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        scope.trySend(ConnectionState.Available)
    }

    override fun onLost(network: Network) {
        scope.trySend(ConnectionState.Unavailable)
    }
}
