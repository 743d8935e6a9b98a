package ui.colors

import android.graphics.Color

/**
 * Reads colours written in the content and domain settings: "#RRGGBB" or "#AARRGGBB", the '#'
 * optional, or a colour name Android knows ("red"). Anything else gives the fallback.
 */
object ColorParser {
    /** The colour [value] names, or [defaultColor] when it is missing or not a colour. */
    @JvmStatic
    fun parse(defaultColor: Int, value: String?): Int {
        val text = value?.trim()
        if (text.isNullOrEmpty()) return defaultColor
        val candidate =
            if (!text.startsWith("#") && (text.length == 6 || text.length == 8) && text.all { it.isHexDigit() }) {
                "#$text"
            } else {
                text
            }
        return runCatching { Color.parseColor(candidate) }.getOrDefault(defaultColor)
    }

    private fun Char.isHexDigit() = this in '0'..'9' || this in 'a'..'f' || this in 'A'..'F'
}
