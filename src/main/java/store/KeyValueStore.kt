package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preference stores are DataStores of Preferences; the DI graph hands them out under this
 * name.
 */
typealias KeyValueStore = DataStore<Preferences>
