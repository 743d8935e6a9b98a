package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf
import com.belrelia.sdk.analytics.AnalyticsProvider

/**
 * Composition local for AnalyticsProvider
 *
 * Throws an exception if no provider is set.
 */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsProvider> {
    // Reading LocalAnalytics without providing a value fails at composition time.
    throw IllegalStateException("No AnalyticsProvider provided")
}
