package jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import reminders.FavoriteToggleListener

/**
 * The object an item's web page reaches as `Android`: its add-to-schedule buttons call
 * [toggleFavorite] with the event's schedule id. Scripts call in on a background thread, so the
 * call is passed on on the web view's (main) thread.
 */
class JsInterfaceBridge(
    private val listener: FavoriteToggleListener,
    private val webView: WebView,
) {
    @JavascriptInterface
    fun toggleFavorite(itemId: Int, favorite: Boolean) {
        webView.post { listener.toggleFavorite(itemId, favorite) }
    }
}
