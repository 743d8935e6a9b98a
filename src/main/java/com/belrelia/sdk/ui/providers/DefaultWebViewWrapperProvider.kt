/*
 * Singleton WebViewWrapperProvider that declares no members of its own.
 */
package com.belrelia.sdk.ui.providers

internal object DefaultWebViewWrapperProvider : WebViewWrapperProvider
