package app.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

class CustomViewChromeClient(val layout: ConstraintLayout, val webView: WebView) : WebChromeClient() {
    var customView: View? = null
    /**
     * Only one custom view is tracked, so showing a second one before hiding replaces the
     * reference to the first.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        customView = view
        // Maximize the height of the webView whilst the custom view is showing
        webView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.addView(customView)
    }

    /**
     * Height 0 in a ConstraintLayout means match constraints, so the constraints size the webView
     * again.
     */
    override fun onHideCustomView() {
        layout.removeView(customView)
        customView = null
        // Restore the height of the webView whilst the custom view is hidden
        webView.layoutParams.height = 0
    }
}
