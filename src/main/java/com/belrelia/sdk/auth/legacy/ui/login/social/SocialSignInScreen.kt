/*
 * Shows a social login page in a web view inside a toolbar layout and watches its navigations for
 * the redirect URL. SocialSignInScreen reads url and redirectUrl from the view model state and
 * builds a client that sends any matching navigation to the model as a ProcessRedirectUri event.
 * The screen navigates up when the model emits GoBack, and the back button also navigates up
 * directly.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.web.AxsWebPageContent

@Composable
internal fun SocialSignIn(
    url: String,
    client: WebViewClient = WebViewClient(),
    onBack: () -> Unit = {},
    init: WebView.() -> Unit = {}
) {
    ToolbarScreenLayout(
        showBack = true,
        onCloseClick = onBack
    ) {
        AxsWebPageContent(
            url = url,
            modifier = Modifier.fillMaxSize(),
            webViewClient = client,
            init = init
        )
    }
}

@Composable
internal fun SocialSignInScreen(model: SocialSignInViewModel) {
    val state by model.state.collectAsState()
    val controller = LocalNavController.current

    val socialLoginUrl = state.url
    val redirectUrl = state.redirectUrl

    // Keyed on model, so the same lambda is kept across recompositions instead of a new one each
    // time.
    val processRedirectUri = remember(model) { { uri: Uri -> model.setEvent(SocialSignInContract.Event.ProcessRedirectUri(uri)) } }
    // A new client object is created on every recomposition, capturing the redirectUrl of the
    // current state.
    val client = createRedirectClient(redirectUrl, processRedirectUri)

    SocialSignIn(
        url = socialLoginUrl,
        client = client,
        onBack = remember(controller) { { controller.navigateUp() } }
    )

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        model.effect.collect {
            when (it) {
                SocialSignInContract.Effect.GoBack -> {
                    controller.navigateUp()
                }
            }
        }
    }
}

// Intercepts navigations that start with the redirect URL and hands them to processUri.
private fun createRedirectClient(redirectUrl: String, processUri: (Uri) -> Unit) =
    object : WebViewClient() {
        private fun handleUri(uri: Uri): Boolean {
            return if (uri.toString().startsWith(redirectUrl)) {
                processUri(uri)
                true
            } else false
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUri(request.url)
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUri(Uri.parse(url))
        }
    }
