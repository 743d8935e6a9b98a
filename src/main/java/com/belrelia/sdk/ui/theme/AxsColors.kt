package com.belrelia.sdk.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the SDK's theme.
 */
object AxsColors {

    /**
     * The colour [light] picks from the current colour scheme under the light theme, or [dark]
     * picks under the dark one ([AxsTheme]'s isDarkTheme).
     */
    @Composable
    fun themeColor(light: ColorScheme.() -> Color, dark: ColorScheme.() -> Color): Color {
        val colors = MaterialTheme.colorScheme
        return if (LocalAxsDarkTheme.current) colors.dark() else colors.light()
    }

    // r11legacy: the navigation bar of the legacy auth's entry screens.
    /** The dark navy of the SDK's brand palette. */
    val blue800: Color = Color(0xFF0B2545)

    // r11legacy: the social sign-in buttons.
    val white: Color = Color.White
    val black: Color = Color.Black

    // r13yours: the status bar over the upcoming event screen.
    val blue700: Color = Color(0xFF13315C)

    // tickets: the seller notes of the sell flow and the flows' step markers.
    val grey300: Color = Color(0xFFE0E0E0)
    val indigo600: Color = Color(0xFF3949AB)
}
