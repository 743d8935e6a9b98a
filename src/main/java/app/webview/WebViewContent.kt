package app.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Shows the page at its own size: pinch zoom off, and the text not scaled with the system font
 * size, so a row's HTML keeps the height it was laid out for.
 */
fun WebView.disableContentScaling() {
    WebViewSetup.applyZoom(settings, false)
    settings.textZoom = 100
}

/** The settings of a content web view: scripts and their storage on, zoom as [zoomEnabled] says. */
@SuppressLint("SetJavaScriptEnabled")
fun WebSettings.applyWebSettings(zoomEnabled: Boolean) {
    javaScriptEnabled = true
    domStorageEnabled = true
    WebViewSetup.applyZoom(this, zoomEnabled)
}

/**
 * Loads the HTML fragment [html] as a page laid out to the view's width (a null fragment loads an
 * empty page).
 */
fun WebView.loadStyledHtml(html: String?) {
    val page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
        "<body style=\"margin:0;padding:0;background:transparent\">${html.orEmpty()}</body></html>"
    loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
}
