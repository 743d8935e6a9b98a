package com.belrelia.sdk.ui.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The SDK's web page client: pages load inside the web view, and each page that finishes loading
 * gets the host's cookie-consent script, when [cookieConsentDataProvider] gives one.
 */
open class AxsWebViewClient(
    private val cookieConsentDataProvider: () -> String?,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val script = cookieConsentDataProvider()?.takeIf { it.isNotBlank() } ?: return
        view?.evaluateJavascript(script, null)
    }
}
