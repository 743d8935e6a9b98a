/*
 * Shows a purchase web page inside a toolbar layout whose back control navigates up. Show collects
 * the view model's state, takes the purchase manager and cookie consent provider from Koin, and
 * passes them to UI as plain lambdas. UI uses the state's title and URL and sets up the WebView
 * with JavaScript, multiple windows and a popup chrome client. For each link, AppBrowserClient
 * sends URLs that shouldOpenUrlInApp rejects to the external browser and leaves the rest to the
 * base client.
 */
package com.belrelia.sdk.events.ui.event.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belrelia.sdk.events.managers.InAppPurchaseManager
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.ui.web.AxsWebPageContent
import com.belrelia.sdk.ui.web.AxsWebViewClient
import com.belrelia.sdk.ui.web.PopupWindowClient
import org.koin.compose.koinInject

object PurchaseFlowScreen : AxsScreen<PurchaseFlowViewModel> {

    @Composable
    override fun Show(model: PurchaseFlowViewModel) {
        // Delegating with by makes this composable recompose whenever the view model emits a new
        // state.
        val state by model.state.collectAsState()
        val navController = LocalNavController.current
        val context = LocalContext.current
        // The injected objects are reduced to function references below, so UI only receives
        // lambdas and can be called without Koin.
        val inAppPurchaseManager = koinInject<InAppPurchaseManager>()
        val cookieConsentProvider = koinInject<CookieConsentProvider>()
        UI(
            state = state,
            onBack = navController::navigateUp,
            openBrowser = { url -> context.launchInBrowser(url) },
            shouldOpenInApp = inAppPurchaseManager::shouldOpenUrlInApp,
            cookieConsentDataProvider = { cookieConsentProvider.consentDataScript },
        )
    }

    @Composable
    private fun UI(
        state: PurchaseFlowContract.State,
        onBack: () -> Unit = {},
        openBrowser: (Uri) -> Unit = {},
        shouldOpenInApp: (String) -> Boolean,
        cookieConsentDataProvider: () -> String? = { null },
    ) = ToolbarScreenLayout(
        title = state.title.orEmpty(),
        showBack = true,
        onCloseClick = onBack
    ) {
        val context = LocalContext.current
        AxsWebPageContent(
            state.url,
            Modifier.fillMaxSize(),
            AppBrowserClient(
                shouldOpenInApp = shouldOpenInApp,
                openBrowser = openBrowser,
                cookieConsentDataProvider = cookieConsentDataProvider,
            ),
        ) {
            // With JavaScript and multiple-window support on, new-window requests go to the chrome
            // client instead of loading in place.
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            webChromeClient = PopupWindowClient(context, 3000L)
        }
    }

    class AppBrowserClient(
        private val shouldOpenInApp: (String) -> Boolean,
        private val openBrowser: (Uri) -> Unit,
        cookieConsentDataProvider: () -> String?,
    ) : AxsWebViewClient(cookieConsentDataProvider) {

        // Links that should not stay in the web view are handed to the external browser
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Null when the request or its URL is null, or when the URL may open in the app; a URL
            // for which shouldOpenInApp returns false stays non-null and goes to the external
            // browser.
            val uri = request?.url?.takeUnless { shouldOpenInApp(it.toString()) }
            return if (uri != null) {
                openBrowser(uri)
                // Returning true tells the WebView the navigation is handled, so it does not load
                // the URL itself.
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

    }
}
