package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class TutorialPrefs(val dataStore: DataStore<Preferences>) {
    /**
     * Preference key recording whether the tutorial has already been shown.
     */
    val tutorialShownKey = booleanPreferencesKey("KEY_WAS_TUTORIAL_SHOWN")
}
