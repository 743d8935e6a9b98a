package app.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web client of one web view of a screen. A tapped link is first passed through [urlHandler]
 * (when set) and then handed to [onLink], which returns whether it took the link; a link it does
 * not take loads in the web view. [pageLoadedListener] is told the web view once a page has loaded.
 */
class LocalWebClient(private val onLink: (Uri) -> Boolean) : WebViewClient() {
    var pageLoadedListener: ((WebView) -> Unit)? = null
    var urlHandler: ((Uri) -> Uri)? = null

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageLoadedListener?.invoke(view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val target = urlHandler?.invoke(url) ?: url
        return onLink(target)
    }
}
