package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The palette's colours for Compose screens, resolved once for light or dark mode (see
 * `ColorProvider.toThemeColors`) and handed down through [LocalCustomColorsPalette].
 */
@Immutable
data class CustomColorsPalette(
    val primaryColor: Color,
    val primaryLightColor: Color,
    val primaryLighterColor: Color,
    val secondaryColor: Color,
    val secondaryLighterColor: Color,
    val backgroundColor: Color,
    val surfaceColor: Color,
    val textPrimaryColor: Color,
    val textSecondaryColor: Color,
    val textPrimaryLightColor: Color,
    val textPrimaryDarkColor: Color,
    val onPrimaryColor: Color,
    val onSecondaryColor: Color,
    val borderColor: Color,
)

/** The screen's [CustomColorsPalette]; a screen must provide one before reading it. */
val LocalCustomColorsPalette = staticCompositionLocalOf<CustomColorsPalette> {
    error("No CustomColorsPalette provided")
}
