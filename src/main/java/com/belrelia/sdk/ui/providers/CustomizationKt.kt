package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local for Customization
 */
val LocalCustomizedTheme = staticCompositionLocalOf { Customization() }
