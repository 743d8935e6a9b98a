package cache

import app.data2.ContentDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory copy of the content database's domain settings, read by name without a database
 * query; reloaded from [source] after every content sync.
 */
class CacheStore(@JvmField val source: ContentDatabase) {
    @JvmField val entries: MutableMap<String, Any?> = ConcurrentHashMap()

    /** The cached value of setting [name], matched without regard to case. */
    fun value(name: String): String? =
        (entries[name] ?: entries.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value) as String?
}
