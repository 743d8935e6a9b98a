package pulse

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import store.KeyValueStore

/**
 * Whether the user has registered for Pulse, kept in a preference store; readers take it from
 * [dataStore]'s data under [KEY_PULSE_REGISTERED], where a missing value means not registered.
 */
class PulseRegistrationDataStore(val dataStore: KeyValueStore) {

    suspend fun setRegistered(registered: Boolean) {
        dataStore.edit { it[KEY_PULSE_REGISTERED] = registered }
    }

    companion object {
        val KEY_PULSE_REGISTERED = booleanPreferencesKey("KEY_PULSE_REGISTERED")
    }
}
