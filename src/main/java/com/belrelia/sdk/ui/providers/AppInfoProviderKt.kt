package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local for AppInfoProvider
 */
val LocalAppInfo = staticCompositionLocalOf { AppInfoProvider(isAxsApp = true) }
