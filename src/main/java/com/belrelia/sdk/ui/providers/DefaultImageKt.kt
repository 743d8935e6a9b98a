package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local for DefaultImageManager
 */
val LocalDefaultImageProvider = staticCompositionLocalOf { DefaultImageManager() }
