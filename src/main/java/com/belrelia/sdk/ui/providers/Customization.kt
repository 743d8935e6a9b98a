/*
 * Resolves colours from an optional ThemeOverride. Each overload runs the selector on the override
 * and uses the result only when it is non-null and enabled is true. Otherwise the first overload
 * falls back to the Material colour scheme, the second to a light/dark pair through AxsColors, and
 * the third returns null.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme as ColorPalette
import androidx.compose.material3.MaterialTheme
import com.belrelia.sdk.ui.theme.AxsColors

class Customization(
    private val themeOverride: ThemeOverride? = null
) {

    @Composable
    fun color(
        enabled: Boolean = true,
        selector: ThemeOverride.() -> Color?,
        default: ColorPalette.() -> Color
    ): Color =
        themeOverride
            ?.let { override -> override.selector() }
            ?.takeIf { enabled }
            ?: default(MaterialTheme.colorScheme)


    @Composable
    fun color(
        enabled: Boolean = true,
        selector: ThemeOverride.() -> Color?,
        defaultLight: ColorPalette.() -> Color,
        defaultDark: ColorPalette.() -> Color
    ): Color =
        themeOverride
            ?.let { override -> override.selector() }
            ?.takeIf { enabled }
            ?: AxsColors.themeColor(
                defaultLight,
                defaultDark
            )


    /**
     * Not composable; returning null lets the caller choose its own fallback.
     */
    fun color(
        enabled: Boolean = true,
        selector: ThemeOverride.() -> Color?
    ): Color? =
        themeOverride
            ?.let { override -> override.selector() }
            ?.takeIf { enabled }
}
