/*
 * Supplies a composition local for the home location provider, defaulting to the stub whose
 * location starts as null.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalHomeLocation: m0_2<HomeLocationProvider> = y_2 { defaultHomeLocationProvider() }

private fun defaultHomeLocationProvider(): HomeLocationProvider = HomeLocationStubProvider()
