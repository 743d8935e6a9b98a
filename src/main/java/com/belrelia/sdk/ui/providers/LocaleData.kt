/*
 * Holds locale-dependent display data: fromLocale picks the reversed name order when the locale's
 * language code is ja, and plain otherwise.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.ui.text.intl.Locale as a_2

data class LocaleData(val nameOrder: NameOrder = NameOrder.Plain) {
    companion object {
        fun fromLocale(locale: a_2): LocaleData {
            return LocaleData(
                nameOrder = if (locale.language == "ja") NameOrder.Reversed else NameOrder.Plain,
            )
        }
    }

    enum class NameOrder {
        Plain, Reversed
    }
}
