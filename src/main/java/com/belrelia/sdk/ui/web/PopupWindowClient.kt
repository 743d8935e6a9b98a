package com.belrelia.sdk.ui.web

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Lets a page open windows (e.g. a payment provider's): each opens in a dialog over the page, in a
 * web view of its own. When the window's script closes it, the dialog goes [closeDelayMillis]
 * later, so its last page can be read.
 */
class PopupWindowClient(
    private val context: Context,
    private val closeDelayMillis: Long,
) : WebChromeClient() {

    private val handler = Handler(Looper.getMainLooper())
    private val dialogs = mutableMapOf<WebView, Dialog>()

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val popup = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = this@PopupWindowClient
        }
        val dialog = Dialog(context).apply {
            setContentView(popup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnDismissListener {
                dialogs.remove(popup)
                popup.destroy()
            }
        }
        dialogs[popup] = dialog
        dialog.show()
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        val dialog = dialogs[window] ?: return
        handler.postDelayed({ dialog.dismiss() }, closeDelayMillis)
    }
}
