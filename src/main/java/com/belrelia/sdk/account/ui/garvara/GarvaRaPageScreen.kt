/*
 * Shows the fan account page through AxsWebPageContent inside a toolbar layout, and passes the URL
 * of every page the web view starts loading to the view model. An errorFlow joins the two halves:
 * the web view client sets it when its error state changes, and AxsWebPageContent reads it to show
 * an error in place of the page. The client is built once and keeps the callbacks it was given at
 * that time.
 */
package com.belrelia.sdk.account.ui.garvara

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.web.AxsWebPageContent
import com.belrelia.sdk.ui.web.WebPageScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

/**
 * The fan account page in the SDK's web page (as [WebPageScreen] shows it, load errors shown in
 * place of the page); every page the web view starts loading is reported to the view model.
 */
object GarvaRaPageScreen : AxsScreen<GarvaRaPageViewModel> {

    @Composable
    override fun Show(model: GarvaRaPageViewModel) {
        val state by model.state.collectAsState()
        // The cast throws ClassCastException if the navigation controller in scope is not an
        // AxsNavHostController, which navigateUp(true) below needs.
        val navController = LocalNavController.current as AxsNavHostController
        val cookieConsentProvider: CookieConsentProvider = koinInject()
        // Back on the first screen closes the integration activity.
        val close = remember<() -> Unit>(navController) { { navController.navigateUp(true) } }
        val onPageStarted = remember<(String) -> Unit>(model) {
            { url -> model.setEvent(GarvaRaPageContract.Event.PageStarted(url)) }
        }
        ToolbarScreenLayout(
            showBack = true,
            onCloseClick = close,
        ) {
            val errorFlow = remember { MutableStateFlow(false) }
            // Remembered without keys, so the web view keeps one client across recompositions. The
            // consent script is fetched from the provider each time the base client calls the
            // lambda.
            val client = remember {
                GarvaRaPageClient(
                    cookieConsentDataProvider = { cookieConsentProvider.getConsentDataScript() },
                    onErrorStateChanged = { error -> errorFlow.value = error },
                    onPageStarted = onPageStarted,
                )
            }
            AxsWebPageContent(
                url = state.url,
                modifier = Modifier.fillMaxSize(),
                webViewClient = client,
                errorFlow = errorFlow,
            )
        }
    }

    class GarvaRaPageClient(
        cookieConsentDataProvider: () -> String?,
        onErrorStateChanged: (Boolean) -> Unit,
        private val onPageStarted: (String) -> Unit,
    ) : WebPageScreen.AxsWebPageClient(
        cookieConsentDataProvider = cookieConsentDataProvider,
        onErrorStateChanged = onErrorStateChanged,
    ) {
        /**
         * The base client's handling runs first, then the page is reported. A null URL is never
         * reported.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let(onPageStarted)
        }
    }
}
