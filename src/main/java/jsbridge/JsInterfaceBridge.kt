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

    /**
     * Called by an event button's onclick (see utils.FileUtils.fillButtonTemplate) with the
     * comma-separated ids of the button's events (a group button carries several; [isGroup] says so).
     */
    @JavascriptInterface
    fun onFavoriteButtonCheckedChanged(ids: String, checked: Boolean, isGroup: Boolean) {
        val itemIds = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
        webView.post { for (itemId in itemIds) listener.toggleFavorite(itemId, checked) }
    }
}
