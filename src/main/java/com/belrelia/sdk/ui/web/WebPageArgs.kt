package com.belrelia.sdk.ui.web

/**
 * What the SDK's web page screen opens: the [url], the toolbar [title] (the page's own when
 * null), the [appRedirectUrl] that, once the page navigates to it, returns to the app, and
 * whether load errors are shown in place of the page ([handleErrors]).
 */
data class WebPageArgs(
    val url: String,
    val title: String? = null,
    val appRedirectUrl: String? = null,
    val handleErrors: Boolean = false,
)
