package com.belrelia.sdk.ui.theme

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The SDK's theme for previews: [AxsTheme] in the light or, with [darkTheme], the dark scheme,
 * over the theme's surface.
 */
@Composable
fun AxsThemePreview(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    AxsTheme(isDarkTheme = darkTheme) {
        Surface(content = content)
    }
}
