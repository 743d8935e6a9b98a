/*
 * Supplies a composition local for the web view wrapper provider, defaulting to the
 * DefaultWebViewWrapperProvider object.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalWebViewRecorder: m0_2<WebViewWrapperProvider> = y_2 { defaultWebViewWrapperProvider() }

private fun defaultWebViewWrapperProvider(): WebViewWrapperProvider = DefaultWebViewWrapperProvider
