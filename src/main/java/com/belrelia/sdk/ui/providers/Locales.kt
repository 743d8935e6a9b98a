/*
 * Supplies a composition local for locale data, defaulting to plain name order whatever the
 * locale.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal as m0_2
import androidx.compose.runtime.compositionLocalOf as y_2

val LocalLocaleData: m0_2<LocaleData> = y_2 { defaultLocaleData() }

private fun defaultLocaleData() = LocaleData()
