package ui.colors

import androidx.core.graphics.ColorUtils

/**
 * This colour with the alpha of the colour [colorValue] names ("#80FFFFFF" gives half
 * transparency); a missing or unreadable value leaves the colour as it is.
 */
fun Int.makeTransparent(colorValue: String?): Int {
    val configured = ColorParser.parse(this, colorValue)
    return ColorUtils.setAlphaComponent(this, android.graphics.Color.alpha(configured))
}
