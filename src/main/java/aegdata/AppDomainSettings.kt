package aegdata

import app.data2.CacheRefreshTask
import app.data2.UrlRewriter
import cache.CacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

/**
 * The domain settings of the content database, read by name: each key maps to the setting's
 * value string, or null when the domain has no such setting. Values come from [store], the
 * in-memory copy that is reloaded after every content sync.
 */
class AppDomainSettings(@JvmField val store: CacheStore) : UrlRewriter {

    /** Runs the forced loads; one failed load does not stop later ones. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * An empty store means the settings were not loaded yet: a load is started, but this call
     * still reads the empty store, so it returns null.
     */
    override fun rewriteUrl(input: String): String? {
        if (store.entries.isEmpty()) {
            Logger.log(LogLevel.DEBUG, null, "Force Domain Settings init due to '$input' fetch.")
            scope.launch { CacheRefreshTask(store).invoke() }
        }
        return store.value(input)
    }
}
