package theme

import ui.colors.AegColorRole

/** Gives the palette colour for a role in the mode asked for, whatever the system's night mode. */
interface ColorProvider {
    fun getColor(key: AegColorRole, isDark: Boolean): Int
}
