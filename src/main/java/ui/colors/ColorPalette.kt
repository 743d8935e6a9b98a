package ui.colors

/**
 * The colours a screen is painted with, asked by role. [AegColorPalette] answers from the domain
 * settings, falling back to the bundled defaults.
 */
interface ColorPalette {
    /** The ARGB colour for [role] in the current light or dark mode. */
    fun colorOf(role: AegColorRole): Int

    /** The hint colour of input fields. */
    fun hintColor(): Int
}
