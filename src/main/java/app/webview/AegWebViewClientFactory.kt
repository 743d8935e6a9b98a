package app.webview

import android.content.Context
import android.webkit.WebViewClient
import app.data2.EventSource
import app.data2.ResourceRepository
import app.data2.UrlResolver
import app.data2.UrlRewriter
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import knownhosts.KnownHostsDao
import ui.colors.AegColorPalette

/** Makes the [AegWebViewClient] of a screen's web page over the app's stores; the screen gives its item and its link listener. */
class AegWebViewClientFactory(
    private val adsProvider: UrlRewriter,
    private val colorPalette: AegColorPalette,
    private val knownHostsDao: KnownHostsDao,
    private val resourceProvider: ResourceRepository,
    private val itemsProvider: EventSource,
    private val dispatchers: DispatcherProvider,
    private val imageProvider: UrlResolver,
) {
    fun create(context: Context, item: Item, navigationListener: FlowLauncherBlock): WebViewClient = AegWebViewClient(
        adsProvider, colorPalette, knownHostsDao, resourceProvider, itemsProvider, dispatchers, context, item, navigationListener, imageProvider,
    )
}
