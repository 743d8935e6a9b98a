package storeaccess

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.fragment.ScreenItemStore
import store.KeyValueStore

/**
 * Reads and writes string values of one preference store by key name. kind tells which store it
 * fronts (0 the app update store, 2 the gv store, as the DI graph builds them); it does not change
 * how values are read or written.
 */
class StoreAccessor(val store: KeyValueStore, val kind: Int) : ScreenItemStore {

    /** Every value of the store, emitted again after each change. */
    val data: Flow<Preferences>
        get() = store.data

    /** The string stored under key, or null while there is none. */
    fun getString(key: String): Flow<String?> =
        store.data.map { it[stringPreferencesKey(key)] }

    suspend fun put(key: String, value: String) {
        store.edit { it[stringPreferencesKey(key)] = value }
    }

    override suspend fun remove(key: String) {
        store.edit { it.remove(stringPreferencesKey(key)) }
    }
}
