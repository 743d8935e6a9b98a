package watched

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import store.KeyValueStore

/**
 * Holds the topics the user watches as one JSON text in the preference store. Parsing is left to
 * the caller, which has the JSON parser.
 */
class WatchedTopicsStore(val store: KeyValueStore) {

    /** The stored JSON, or null while nothing has been saved. */
    val watchedTopicsJson: Flow<String?>
        get() = store.data.map { it[KEY_WATCHED_TOPICS] }

    suspend fun save(json: String) {
        store.edit { it[KEY_WATCHED_TOPICS] = json }
    }

    suspend fun clear() {
        store.edit { it.remove(KEY_WATCHED_TOPICS) }
    }

    companion object {
        val KEY_WATCHED_TOPICS = stringPreferencesKey("KEY_WATCHED_TOPICS")
    }
}
