/*
 * Provides a cold Flow of connectivity changes. Each collection registers its own
 * ConnectivityFlowCallback for networks with the internet capability, which sends Available or
 * Unavailable into the flow, and the callback is unregistered when collection stops. Unlike
 * ConnectionProvider, there is no starting value: nothing is emitted until a network callback
 * fires.
 */
@file:JvmName("ConnectionProviderKt")

package com.belrelia.sdk.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = ConnectivityFlowCallback(this)
    val builder = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    connectivityManager.registerNetworkCallback(builder.build(), callback)

    // Keep the flow open until the collector goes away, then drop the callback
    awaitClose {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
