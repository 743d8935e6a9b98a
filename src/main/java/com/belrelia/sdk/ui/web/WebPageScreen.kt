/*
 * Shows a web page inside a toolbar layout and picks the WebView client from the state. Show
 * collects the view model state and resolves the navigation controller and the cookie consent
 * provider. It then passes UI two closures, one that closes the page and one that supplies the
 * consent script. UI builds an AppRedirectClient, which closes the page when a request hits the
 * redirect URL, or else a plain AxsWebPageClient. Both clients report page starts and main-frame
 * errors through a callback. That callback writes into a shared error flow only when handleErrors
 * is set, and the flow reaches AxsWebPageContent.
 */
package com.belrelia.sdk.ui.web

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

object WebPageScreen : AxsScreen<WebPageViewModel> {

    @Composable
    private fun UI(
        state: WebPageContract.State,
        close: () -> Unit = { },
        cookieConsentDataProvider: () -> String? = { null },
    ) {
        ToolbarScreenLayout(
            title = state.title.orEmpty(),
            showBack = true,
            onCloseClick = close,
        ) {
            // Remembered so the error state survives recomposition; it stays false until a client
            // reports a failure.
            val errorFlow = remember { MutableStateFlow(false) }
            // Without remember keys, the client and its callbacks are built from the first state
            // only, and later changes to appRedirectUrl or handleErrors do not replace it.
            val client = remember {
                if (state.appRedirectUrl != null) {
                    AppRedirectClient(
                        redirectUrl = state.appRedirectUrl,
                        close = close,
                        cookieConsentDataProvider = cookieConsentDataProvider,
                        onErrorStateChanged = { error ->
                            if (state.handleErrors) errorFlow.value = error
                        },
                    )
                } else {
                    AxsWebPageClient(
                        cookieConsentDataProvider = cookieConsentDataProvider,
                        onErrorStateChanged = { error ->
                            if (state.handleErrors) errorFlow.value = error
                        },
                    )
                }
            }
            AxsWebPageContent(
                url = state.url,
                modifier = Modifier.fillMaxSize(),
                webViewClient = client,
                errorFlow = errorFlow,
            )
        }
    }

    @Composable
    override fun Show(model: WebPageViewModel) {
        val state by model.state.collectAsState()
        // The cast throws if the provided controller is not an AxsNavHostController.
        val navController = LocalNavController.current as AxsNavHostController
        val cookieConsentProvider: CookieConsentProvider = koinInject()
        // Keyed on the controller, so recompositions reuse the same lambda while the controller
        // stays the same.
        val close = remember<() -> Unit>(navController) { { navController.navigateUp(true) } }
        val cookieConsentDataProvider = remember(cookieConsentProvider) { { cookieConsentProvider.getConsentDataScript() } }
        UI(
            state = state,
            close = close,
            cookieConsentDataProvider = cookieConsentDataProvider,
        )
    }

    class AppRedirectClient(
        private val redirectUrl: String,
        private val close: () -> Unit,
        cookieConsentDataProvider: () -> String?,
        onErrorStateChanged: (Boolean) -> Unit,
    ) : AxsWebPageClient(
        cookieConsentDataProvider = cookieConsentDataProvider,
        onErrorStateChanged = onErrorStateChanged,
    ) {

        // Closes the page instead of loading the app redirect URL.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return if (request?.url.toString().contains(redirectUrl)) {
                close()
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    open class AxsWebPageClient(
        cookieConsentDataProvider: () -> String?,
        private val onErrorStateChanged: (Boolean) -> Unit,
    ) : AxsWebViewClient(cookieConsentDataProvider) {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each new page load clears an earlier error.
            onErrorStateChanged(false)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // A null request counts as the main frame, while failures of subresources such as
            // images leave the error state unchanged.
            if (request?.isForMainFrame != false) onErrorStateChanged(true)
        }
    }
}
