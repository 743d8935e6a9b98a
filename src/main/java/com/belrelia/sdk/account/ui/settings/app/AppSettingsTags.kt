/*
 * Constant string tags naming the app settings toolbar and each theme and distance option, grouped
 * by section so every lookup uses the same value.
 */
package com.belrelia.sdk.account.ui.settings.app

object AppSettingsTags {

    object Toolbar {
        const val APP_SETTINGS_TOOLBAR = "AppSettingsToolbar"
    }

    object Theme {
        const val LIGHT = "LightTheme"
        const val DARK = "DarkTheme"
        const val AUTOMATIC = "AutomaticTheme"
    }

    object Distance {
        const val KILOMETERS = "KilometersDistance"
        const val MILES = "MilesDistance"
    }
}
