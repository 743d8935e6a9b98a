package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/** The value [store] holds under [key] now, else [default]. */
suspend fun <T> readPreference(store: DataStore<Preferences>, key: Preferences.Key<T>, default: T?): T? =
    store.data.first()[key] ?: default
