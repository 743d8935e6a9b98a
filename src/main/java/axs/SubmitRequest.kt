package axs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import store.KeyValueStore

/**
 * The ticketing values the app keeps in its preference store: whether the last bot sync succeeded
 * ("is_axs_bot_sync_successful") and the account type per account name ("KEY_ACCOUNT_TYPE_<name>",
 * "full" or "skeleton"). Readers map data themselves.
 */
class SubmitRequest(val store: KeyValueStore) {

    val data: Flow<Preferences>
        get() = store.data

    suspend fun setBotSyncSuccessful(successful: Boolean) {
        store.edit { it[KEY_BOT_SYNC_SUCCESSFUL] = successful }
    }

    /** The name is lowercased, as readers build the key from the lowercased name. */
    suspend fun setAccountType(name: String, type: String) {
        store.edit { it[stringPreferencesKey(KEY_ACCOUNT_TYPE_PREFIX + name.lowercase())] = type }
    }

    companion object {
        val KEY_BOT_SYNC_SUCCESSFUL = booleanPreferencesKey("is_axs_bot_sync_successful")
        const val KEY_ACCOUNT_TYPE_PREFIX = "KEY_ACCOUNT_TYPE_"
    }
}
