/*
 * Keeps one boolean in a Preferences DataStore marking that the tutorial was shown; the flow maps
 * every store snapshot to that key, and the setter only ever writes true, so nothing here clears
 * it.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TutorialPrefs(val dataStore: DataStore<Preferences>) {
    val tutorialShownKey = booleanPreferencesKey("KEY_WAS_TUTORIAL_SHOWN")

    /** Null while the tutorial has never been marked. */
    val isTutorialShown: Flow<Boolean?>
        get() = dataStore.data.map { it[tutorialShownKey] }

    suspend fun setTutorialShown() {
        dataStore.edit { it[tutorialShownKey] = true }
    }
}
