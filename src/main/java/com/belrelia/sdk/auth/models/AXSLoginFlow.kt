package com.belrelia.sdk.auth.models

/**
 * How the user signs in: the SDK's own screens or the web login page.
 */
enum class AXSLoginFlow {
    Native,
    WebView,
}
