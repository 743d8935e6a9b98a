/*
 * Two-value connectivity status published by ConnectionProvider and the connectivity flow.
 */
package com.belrelia.sdk.network.state

enum class ConnectionState {
    Available,
    Unavailable
}
