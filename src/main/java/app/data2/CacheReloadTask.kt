/*
 * Empties the store's entries map, loads fresh entries from its source on the default dispatcher,
 * then puts them back into that map.
 */
package app.data2

import cache.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheReloadTask(private val store: CacheStore) {

    suspend operator fun invoke() {
        val entries = store.entries
        entries.clear()
        val loaded = withContext(Dispatchers.Default) {
            CacheLoadTask(store.source).invoke()
        }
        entries.putAll(loaded)
    }
}
