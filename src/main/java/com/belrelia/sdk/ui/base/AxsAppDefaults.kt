/*
 * Supplies the default system bar look: a transparent status bar, a navigation bar in the scheme's
 * surface color, and dark icons on both bars.
 */
package com.belrelia.sdk.ui.base

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.belrelia.sdk.ui.navigation.SystemUiState

object AxsAppDefaults {
    fun systemUiState(colors: ColorScheme) =
        SystemUiState(
            darkIcons = true,
            darkNavBarIcons = true,
            statusBarColor = Color.Transparent,
            navBarColor = colors.surface,
        )
}
