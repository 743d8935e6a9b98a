/*
 * Hosts the partner login page in a web view and reports every URL the page asks to load to the
 * view model. Navigation away happens on the `GoBack` and `SignedIn` effects. The web view appears
 * only once the state holds a login URL; error text and a spinner are shown beneath.
 */
package com.belrelia.sdk.auth.legacy.ui.partner

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.ui.partner.PartnerLogInContract
import com.belrelia.sdk.auth.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.web.AxsWebPageContent

/**
 * The partner's login page, where a user whose email needs correcting signs in again; the
 * redirect that ends it goes to the view model instead of being loaded.
 */
internal object PartnerLogInScreen : AxsScreen<PartnerLogInViewModel> {

    /**
     * Suppresses the lint warning for the `javaScriptEnabled` setting in `init` below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    override fun Show(model: PartnerLogInViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()

        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    // Both outcomes simply close the screen; signing in is handled in the view
                    // model.
                    PartnerLogInContract.Effect.GoBack,
                    is PartnerLogInContract.Effect.SignedIn -> navController.navigateUp(allowActivityFinish = true)
                }
            }
        }

        // Back and the toolbar close both send `Cancel` rather than navigating, so the view model
        // decides.
        BackHandler { model.setEvent(PartnerLogInContract.Event.Cancel) }

        ToolbarScreenLayout(showBack = true, onCloseClick = { model.setEvent(PartnerLogInContract.Event.Cancel) }) {
            val loginUrl = state.loginUrl
            // Without a URL no web view is created; only the error or the spinner can show.
            if (loginUrl != null) {
                AxsWebPageContent(
                    url = loginUrl.url,
                    modifier = Modifier.fillMaxSize(),
                    webViewClient = object : WebViewClient() {
                        // Each URL is reported, including ones the web view then loads itself.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val url = request.url.toString()
                            model.setEvent(PartnerLogInContract.Event.UrlRequested(url))
                            // Returning true stops the web view from loading the URL. That happens
                            // only for URLs that begin with `redirectUrl`, for example the
                            // redirect prefix followed by a query; any other URL loads normally.
                            return url.startsWith(loginUrl.redirectUrl)
                        }
                    },
                    init = { settings.javaScriptEnabled = true },
                )
            }
            // Shown below the page when the view model has set an error.
            state.error?.let { Text(it, modifier = Modifier.padding(16.dp)) }
            if (state.isLoading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
    }
}
