package web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.webview.FlowLauncherBlock
import timber.log.Timber

/**
 * Where a link tapped in the internal URL screen's web page leads (its web client,
 * app.webview.AegWebViewClient, takes every link over): a link naming a content item (its path
 * `items/<id>`) goes to [onItemLink], which opens the item; web pages (http and https) load in
 * [webView]; any other link (mail, phone, store or app links) is handed to the system, from
 * [fragment]'s activity.
 */
class InternalUrlLinks(private val fragment: Fragment, private val webView: WebView, private val onItemLink: (Uri) -> Unit) : FlowLauncherBlock {

    override fun onNavigate(uri: Uri) {
        val scheme = uri.scheme?.lowercase()
        val segments = uri.pathSegments
        if (segments.size >= 2 && segments[segments.size - 2] == "items" && segments.last().toIntOrNull() != null) {
            onItemLink(uri)
            return
        }
        if (scheme == "http" || scheme == "https") return webView.loadUrl(uri.toString())
        val activity = fragment.activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", uri)
        }
    }
}
