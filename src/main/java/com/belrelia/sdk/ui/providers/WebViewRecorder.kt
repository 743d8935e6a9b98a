package com.belrelia.sdk.ui.providers

import e0.m0_2
import e0.y_2

/**
 * Falls back to DefaultWebViewWrapperProvider when none is provided.
 */
val LocalWebViewRecorder: m0_2<WebViewWrapperProvider> = y_2 { defaultWebViewWrapperProvider() }

private fun defaultWebViewWrapperProvider(): WebViewWrapperProvider = DefaultWebViewWrapperProvider
