/*
 * Keeps a StateFlow of internet connectivity up to date from system network callbacks that are
 * registered once, in the constructor. The callback records each network that has the internet
 * capability in a set. It then writes Available or Unavailable into the private MutableStateFlow,
 * which readers see through connectivity. No further calls are needed after construction.
 */
package com.belrelia.sdk.network.state

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("MissingPermission")
class ConnectionProvider(context: Context) {

    /**
     * Starts as Unavailable, so readers see no connection until the first onAvailable arrives.
     */
    private val _connectionState = MutableStateFlow(ConnectionState.Unavailable)
    val connectivity: StateFlow<ConnectionState> = _connectionState

    init {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Each network is tracked separately, so losing one network keeps the state Available while
        // another remains.
        val networks = mutableSetOf<Network>()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networks.add(network)
                // StateFlow skips equal values, so a second network becoming available does not
                // notify collectors again.
                _connectionState.value = ConnectionState.Available
            }

            override fun onLost(network: Network) {
                networks.remove(network)
                if (networks.isEmpty()) _connectionState.value = ConnectionState.Unavailable
            }

            override fun onUnavailable() {
                _connectionState.value = ConnectionState.Unavailable
            }
        }
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
    }
}
