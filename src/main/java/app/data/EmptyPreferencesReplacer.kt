package app.data

import androidx.datastore.preferences.core.emptyPreferences

/**
 * The preference stores' corruption handler: a store whose file can't be read starts over empty.
 * These are kinds 6, 7 and 18 of [LambdaAdapter], which the app's graph builds its stores with;
 * the handler is given the corruption exception and ignores it.
 */
class EmptyPreferencesReplacer(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = emptyPreferences()
}
