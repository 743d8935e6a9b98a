package com.belrelia.sdk.ui.base

import androidx.compose.material3.ColorScheme
import com.belrelia.sdk.ui.navigation.SystemUiState

object AxsAppDefaults {
    /**
     * Default system bars: light, transparent, navigation bar included, colored by the scheme.
     */
    fun systemUiState(colors: ColorScheme) =
        SystemUiState(
            light = true,
            transparent = true,
            navigationBar = true,
            systemBarColor = colors.k(),
        )
}
