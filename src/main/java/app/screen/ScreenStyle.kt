package app.screen

import ui.colors.AegColorPalette

/** What a screen is drawn with: the colour palette of its content. */
interface ScreenStyle {
    val palette: AegColorPalette
}
