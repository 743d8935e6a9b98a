/*
 * Hosts an Android WebView inside Compose and overlays an error panel that errorFlow drives. The
 * web view is built once in AndroidView's factory, where settings, client, recorder registration,
 * init and the first load happen in that order. A remembered one-slot array keeps the view so the
 * retry button can reach it. Nothing here sets errorFlow back to false, so the overlay stays until
 * the flow's owner clears it.
 */
package com.belrelia.sdk.ui.web

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrelia.sdk.R
import com.belrelia.sdk.ui.providers.LocalWebViewRecorder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A web view showing [url] through [webViewClient], with JavaScript and DOM storage on. While
 * [errorFlow] holds true the page is covered by an error message with a retry button that loads
 * the page again. [init] runs on the new web view before the page loads.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AxsWebPageContent(
    url: String,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient = WebViewClient(),
    errorFlow: StateFlow<Boolean> = remember { MutableStateFlow(false) },
    init: WebView.() -> Unit = {},
) {
    // Read during composition because the factory lambda cannot read composition locals itself.
    val recorder = LocalWebViewRecorder.current
    val error by errorFlow.collectAsState()
    // A one-slot holder that survives recomposition, and writing it triggers no recomposition. It
    // stays null until the factory runs.
    val webView = remember { arrayOfNulls<WebView>(1) }
    Box(modifier) {
        // The factory runs once per view, and there is no update block, so url or webViewClient
        // passed in later recompositions are not applied to the existing view.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    this.webViewClient = webViewClient
                    // Registered before init and the first load, so the recorder sees the view
                    // from its first page.
                    recorder.registerWebView(this)
                    // Runs after the defaults are set, so init can override the settings or client
                    // before loadUrl.
                    init()
                    loadUrl(url)
                    // Stored last. Until then the retry button finds null and does nothing.
                    webView[0] = this
                }
            },
        )
        // Drawn after AndroidView in the Box, so the panel covers the page.
        if (error) {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.axs_sdk_web_page_error),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
                // reload reloads whatever page the view is on now, which may differ from url after
                // navigation. It does not reset errorFlow.
                Button(onClick = { webView[0]?.reload() }, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.axs_sdk_retry))
                }
            }
        }
    }
}
