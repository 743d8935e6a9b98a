package aegdata

import app.data2.UrlRewriter
import cache.CacheStore

/**
 * The domain settings of the content database, read by name: each key maps to the setting's
 * value string, or null when the domain has no such setting. Values come from [store], the
 * in-memory copy that is reloaded after every content sync.
 */
class AppDomainSettings(@JvmField val store: CacheStore) : UrlRewriter {

    override fun rewriteUrl(input: String): String? = store.value(input)
}
