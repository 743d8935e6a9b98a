package app.data2

/** Reads the domain settings that [cache.CacheStore] keeps, from the content database. */
class CacheLoadTask(private val source: ContentDatabase) {
    suspend operator fun invoke(): Map<String, Any?> = source.loadSettings()
}
