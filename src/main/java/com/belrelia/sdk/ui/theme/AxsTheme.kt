package com.belrelia.sdk.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material.MaterialTheme as MaterialTypographyTheme
import androidx.compose.material3.MaterialTheme as MaterialColorTheme

/**
 * Whether the SDK's screens are drawn with the dark colour scheme; set by [AxsTheme].
 */
val LocalAxsDarkTheme = staticCompositionLocalOf { false }

/**
 * The SDK's theme around its screens: the Material 3 colour scheme, dark when [isDarkTheme], and
 * the Material typography [typography] builds from that scheme (the SDK's Euclid styles by
 * default).
 */
@Composable
fun AxsTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    typography: (ColorScheme) -> Typography = ::axsTypography,
    content: @Composable () -> Unit,
) {
    val colors = remember(isDarkTheme) { if (isDarkTheme) darkColorScheme() else lightColorScheme() }
    val textStyles = remember(colors, typography) { typography(colors) }
    CompositionLocalProvider(LocalAxsDarkTheme provides isDarkTheme) {
        MaterialColorTheme(colorScheme = colors) {
            MaterialTypographyTheme(typography = textStyles, content = content)
        }
    }
}
