/*
 * Lets implementers receive web views; the default registration does nothing.
 */
package com.belrelia.sdk.ui.providers

import android.webkit.WebView

interface WebViewWrapperProvider {
    fun registerWebView(webView: WebView) {}
}
