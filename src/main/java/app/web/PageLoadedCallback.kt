package app.web

import android.webkit.WebView
import androidx.core.view.isVisible
import app.menu.collapsed.CollapsedPageItem

/**
 * A web view's page-loaded callback shared by several callers, told apart by [kind]. Kind 9: the
 * page of a collapsed card ([value] its CollapsedPageItem) has loaded; the web view is shown only
 * while the card is open, so a load finishing after the card was closed leaves it hidden.
 */
class PageLoadedCallback(private val kind: Int, private val value: Any?) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        when (kind) {
            9 -> view.isVisible = (value as CollapsedPageItem).isExpanded
            else -> throw IllegalArgumentException("Unknown page-loaded callback kind $kind")
        }
    }
}
