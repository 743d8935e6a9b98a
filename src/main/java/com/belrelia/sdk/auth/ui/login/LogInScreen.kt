/*
 * Hosts the login page in a web view and wires it to LogInViewModel. Every navigation the page
 * starts is reported to the view model, which also decides whether the web view may load it. From
 * the view model's state, the screen shows the web view, an error with a retry button, or a
 * spinner over the page. It leaves the navigation graph on either effect.
 */
package com.belrelia.sdk.auth.ui.login

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController

/**
 * The web login: the login page in a web view. The redirect that ends the login is not loaded;
 * it goes to the view model, which exchanges its code.
 */
internal object LogInScreen : AxsScreen<LogInViewModel> {

    @Composable
    override fun Show(model: LogInViewModel) {
        val navController = LocalNavController.current
        val state by model.state.collectAsState()

        // Collects effects for as long as the screen is composed; a finished login and a cancelled
        // one leave the screen the same way.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    LogInContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    is LogInContract.Effect.SignedIn -> navController.navigateUp(allowActivityFinish = true)
                }
            }
        }

        // Back is taken over entirely, so it never steps back through the web page's history; it
        // cancels the login, which tells the host app before leaving.
        BackHandler { model.setEvent(LogInContract.Event.Cancel) }

        UI(
            state = state,
            shouldLoad = model::shouldLoad,
            onUrlRequested = { model.setEvent(LogInContract.Event.UrlRequested(it)) },
            onRetry = { model.setEvent(LogInContract.Event.Retry) },
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun UI(
    state: LogInContract.State,
    shouldLoad: (String) -> Boolean,
    onUrlRequested: (String) -> Unit,
    onRetry: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val loginUrl = state.loginUrl
        // The factory runs once per view, so the page loaded is the loginUrl current when the view
        // enters composition. An error removes the view, and after Retry clears the error a new
        // web view opens the fresh login url.
        if (loginUrl != null && state.error == null) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                val url = request.url.toString()
                                onUrlRequested(url)
                                return !shouldLoad(url)
                            }
                        }
                        loadUrl(loginUrl.url)
                    }
                },
            )
        }
        state.error?.let { error ->
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(text = error, style = MaterialTheme.typography.bodyLarge)
                Button(onClick = onRetry) {
                    Text(text = stringResource(R.string.axs_auth_login_retry))
                }
            }
        }
        // The spinner is drawn over the web view, which stays shown during the exchange because
        // the error is null then.
        if (state.isLoading) {
            CircularProgressIndicator()
        }
    }
}
