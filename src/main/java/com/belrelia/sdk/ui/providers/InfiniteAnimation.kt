/*
 * Supplies a composition local holding an animation provider, defaulting to a new base
 * InfiniteAnimationProvider instance.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalAnimation: m0_2<InfiniteAnimationProvider> = y_2 { defaultAnimationProvider() }

private fun defaultAnimationProvider() = InfiniteAnimationProvider()
