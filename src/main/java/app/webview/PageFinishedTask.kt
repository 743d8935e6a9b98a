package app.webview

import android.webkit.WebView

/**
 * Work posted to a web view's queue after a page finished loading. Kind 0: tells the client's
 * [AegWebViewClient.webViewCache] the page's content height, now that the page is laid out.
 */
internal class PageFinishedTask(
    private val kind: Int,
    private val view: WebView,
    private val client: AegWebViewClient,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> client.webViewCache?.update(view.contentHeight)
        }
    }
}
