package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local for BottomSheetProvider
 */
val LocalBottomSheet = staticCompositionLocalOf { BottomSheetProvider() }
