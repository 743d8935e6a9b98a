package app.sdk.keys

import androidx.datastore.preferences.core.booleanPreferencesKey

/** Keys of an SDK's own preference store. */
object COMPOSE_ERROR {
    /** Whether the SDK's status is shown on the SDK status screen; missing means no. */
    val BUILT_IN_QUERY = booleanPreferencesKey("built_in_query")
}
