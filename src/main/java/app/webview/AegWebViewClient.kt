/*
 * Serves a WebView's matching sub-resource requests from local storage and sends every tapped link
 * to a navigation listener instead of letting the WebView load it. shouldInterceptRequest picks a
 * resolver by the URL's file extension. It then maps the resolved location to an asset stream, a
 * file stream or nothing, and falls back to default handling when there is no stream. Link taps go
 * through launchUriLoad, which can resolve the uri on the io dispatcher before handing it over on
 * the main dispatcher. All coroutines share one SupervisorJob scope, so one failing launch does
 * not cancel the others.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch3.BindingDelegate
import com.synotec.presents.data.model.Item
import knownhosts.KnownHostsDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ui.colors.AegColorPalette
import patterns.UrlPattern
import app.data2.EventSource
import app.data2.ResourceRepository
import app.data2.UrlResolver
import app.data2.UrlRewriter
import app.model.ResourceType
import resolver.UriResolver
import dispatch.DispatcherProvider as AppSettings
import timber.log.Timber
import java.io.FileInputStream
import kotlin.NoWhenBranchMatchedException

internal class AegWebViewClient(
    private val adsProvider: UrlRewriter,
    private val aegColorPalette: AegColorPalette,
    internal val knownHostsDao: KnownHostsDao,
    private val resourceProvider: ResourceRepository,
    private val itemsProvider: EventSource,
    private val navigator: AppSettings,
    private val context: Context,
    private val item: Item,
    private val navigationListener: FlowLauncherBlock,
    private val imageProvider: UrlResolver
) : WebViewClient() {

    var ioReport: BindingDelegate? = null
    var webViewCache: MainViewModelHolder? = null
    var uriLoader: UriResolver? = null
    val scope = CoroutineScope(SupervisorJob())

    // Without a loader the uri is handed on directly; otherwise it is resolved first.
    fun launchUriLoad(uri: Uri) {
        // Copying the var into a local lets the null check smart-cast, and it fixes the loader for
        // this call even if the property changes meanwhile.
        val loader = uriLoader
        if (loader == null) {
            scope.launch(navigator.main) {
                navigationListener.onNavigate(uri)
            }
        } else {
            scope.launch(navigator.io) {
                // Resolution runs on io, and the result switches back to main before it reaches
                // the listener.
                val resolvedUri = loader.resolve(itemsProvider, uri)
                withContext(navigator.main) {
                    navigationListener.onNavigate(resolvedUri)
                }
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url: String = request?.url.toString()
        // The extension is the text after the last dot, cut at the first question mark. For
        // img/logo.png?v=2 that gives png. A URL with no dot yields the whole string.
        val matchFound = UrlPattern.values().any { url.substringAfterLast('.').substringBefore("?") == it.value }
        return if (matchFound) {
            Timber.d("Request intercepted url: $url")
            // The override is not a suspend function, so runBlocking holds the calling thread
            // until the resolver returns a location.
            runBlocking {
                // Image extensions go to the image resolver, and every other matching extension
                // goes to the resource repository.
                val resourceLocation = if (UrlPattern.imageExtensions.any {
                        url.substringAfterLast('.').substringBefore(
                            "?"
                        ) == it.value
                    }) {
                    imageProvider.resolveUrl(
                        url
                    )
                } else {
                    resourceProvider.resolveResource(url)
                }
                with(context.resources) {
                    // URL: nothing to serve, RESOURCE: an asset bundled with the app, FILE: file path
                    when (resourceLocation.type) {
                        ResourceType.URL -> null
                        ResourceType.RESOURCE -> assets.open(resourceLocation.path.removePrefix("file:///android_asset/"))
                        ResourceType.FILE -> FileInputStream(resourceLocation.path)
                    }
                }
            }?.let { inputStream ->
                WebResourceResponse(null, null, inputStream)
            } ?: super.shouldInterceptRequest(view, request)
        } else {
            Timber.d("Request intercepted avoided url: $url")
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean = view.run {
        val url = request.url
        // launchUriLoad starts its own coroutine on its own dispatcher, so this io launch only
        // wraps that call.
        scope.launch(navigator.io) {
            launchUriLoad(url)
        }
        // Returning true consumes every navigation, so the WebView never loads a tapped link
        // itself.
        true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Posting queues PageFinishedTask on the view's message queue, so it runs after this
        // callback and the superclass call return.
        view?.post(PageFinishedTask(0, view, this))
        super.onPageFinished(view, url)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    // r10lambda: what the unknown-host dialog's confirm button (ClickDispatcher kind 23) calls
    /** The dispatchers this client's work runs on. */
    val dispatchers: AppSettings get() = navigator

    /** Stores [host] as a known host (see [KnownHostInsertCoroutine]). */
    suspend fun saveVisitedHost(host: String) = KnownHostInsertCoroutine(host, this).run()

    /** Hands [uri] on to the navigation listener, as a tapped link is (see [launchUriLoad]). */
    fun openUri(uri: Uri) = launchUriLoad(uri)
}
