package content

import aegdata.AppDomainSettings
import ui.colors.AegColorPalette

/** The app's theme, from the content's domain [settings] and the [colorPalette]. */
class ThemeProvider(@JvmField val settings: AppDomainSettings, @JvmField val colorPalette: AegColorPalette)
