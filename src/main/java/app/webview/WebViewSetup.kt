package app.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/** The settings the app's content web views share. */
object WebViewSetup {

    /**
     * Readies [webView] for the app's HTML content: its scripts and their local storage run, and
     * the page is laid out to the view's width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun prepareWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
    }

    /** Lets the user pinch-zoom the page when [enabled]; the on-screen zoom buttons stay hidden. */
    @JvmStatic
    fun applyZoom(settings: WebSettings, enabled: Boolean) {
        settings.setSupportZoom(enabled)
        settings.builtInZoomControls = enabled
        settings.displayZoomControls = false
    }
}
