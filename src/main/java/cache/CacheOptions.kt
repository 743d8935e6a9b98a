package cache

/**
 * How long loaded content stays fresh: a load asked for within [maxAgeMillis] of the last one
 * reuses what was loaded, unless it is forced (a refresh or a retry).
 */
class CacheOptions(val maxAgeMillis: Long) {
    fun isFresh(loadedAtMillis: Long, nowMillis: Long = System.currentTimeMillis()): Boolean =
        loadedAtMillis > 0 && nowMillis - loadedAtMillis < maxAgeMillis
}
