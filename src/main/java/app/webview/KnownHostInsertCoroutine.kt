package app.webview

import knownhosts.KnownHostsEntity

/**
 * Stores the given host as a known host.
 */
internal class KnownHostInsertCoroutine(
    private val hostName: String,
    private val webViewClient: AegWebViewClient,
) {
    /**
     * Suspends on the dao insert, so callers need a coroutine context.
     */
    suspend fun run() {
        webViewClient.knownHostsDao.insert(KnownHostsEntity(hostName))
    }
}
