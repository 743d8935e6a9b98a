/*
 * Supplies a composition local for the system UI provider; the default reads a new default state
 * on each call and ignores every state change.
 */
package com.belrelia.sdk.ui.providers

import com.belrelia.sdk.ui.navigation.SystemUiState
import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalSystemUI: m0_2<SystemUIProvider> = y_2 { defaultSystemUIProvider() }

private fun defaultSystemUIProvider() = SystemUIProvider({ defaultSystemUiState() })

private fun defaultSystemUiState() = SystemUiState()
