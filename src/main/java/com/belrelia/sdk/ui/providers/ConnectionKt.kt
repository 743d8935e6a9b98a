package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf
import com.belrelia.sdk.network.state.ConnectionState

/**
 * Composition local for the connection status
 */
val LocalConnection = staticCompositionLocalOf { ConnectionState.Available }
