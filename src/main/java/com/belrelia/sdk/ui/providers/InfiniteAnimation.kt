package com.belrelia.sdk.ui.providers

import e0.m0_2
import e0.y_2

/**
 * Falls back to a plain InfiniteAnimationProvider when none is provided.
 */
val LocalAnimation: m0_2<InfiniteAnimationProvider> = y_2 { defaultAnimationProvider() }

private fun defaultAnimationProvider() = InfiniteAnimationProvider()
