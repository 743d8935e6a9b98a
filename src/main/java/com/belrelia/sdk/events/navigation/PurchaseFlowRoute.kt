/*
 * Defines the purchase flow destination, which takes a url in the path and a title as a query
 * argument. formatRoute encodes the url and builds the path. Show reads url and title from the
 * bundle and gives them to the view model in that order.
 */
package com.belrelia.sdk.events.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowScreen
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.net.URLEncoder

class PurchaseFlowRoute(navigation: EventsNavigation) : AxsNavigationParameterizedScreen<PurchaseFlowArgs>() {

    private val ROUTE: String = navigation.route("purchase/%s")
    private val ARG_URL = "url"
    private val ARG_TITLE = "title"

    @Composable
    override fun Show(param: Bundle?) {
        val url = param?.getString(ARG_URL)
        val title = param?.getString(ARG_TITLE)

        PurchaseFlowScreen.Show(
            koinViewModel<PurchaseFlowViewModel>(parameters = { parametersOf(url, title) })
        )
    }

    // Route pattern with the url placeholder; the url itself is encoded into the path
    override val routePath: String = String.format(ROUTE, "{$ARG_URL}")
    override val pathArgs = listOf(ARG_URL)
    override val queryArgs = listOf(ARG_TITLE)

    override fun formatRoute(route: String, args: PurchaseFlowArgs): RouteData {
        // Encoding turns a/b?c=1 into a%2Fb%3Fc%3D1, so slashes and query characters in the url
        // cannot spill into extra path segments or a query of their own.
        return RouteData(String.format(ROUTE, URLEncoder.encode(args.url, "UTF-8")),
                ARG_TITLE to args.title)
    }
}
