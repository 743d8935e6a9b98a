package web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * The web client of the internal URL screen: a link naming a content item (its path
 * `items/<id>`) goes to [onItemLink], which opens the item; web pages (http and https) stay in the
 * screen's web view; any other link (mail, phone, store or app links) is handed to the system, from [fragment]'s
 * activity.
 */
class InternalWebViewClient(private val fragment: Fragment, private val onItemLink: (Uri) -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme?.lowercase()
        val segments = uri.pathSegments
        if (segments.size >= 2 && segments[segments.size - 2] == "items" && segments.last().toIntOrNull() != null) {
            onItemLink(uri)
            return true
        }
        if (scheme == "http" || scheme == "https") return false
        val activity = fragment.activity ?: return true
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", uri)
        }
        return true
    }
}
