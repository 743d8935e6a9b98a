/*
 * Registers a navigation graph rooted at "web" with a placeholder start screen and a parameterized
 * page screen. Navigating to the page goes through formatRoute, which puts the URL-encoded address
 * in the path and the title, redirect URL and error flag in query arguments. When the page is
 * shown, the same keys are read back from the bundle. They are passed as constructor parameters to
 * a Koin-resolved WebPageViewModel, whose state drives WebPageScreen.
 */
package com.belrelia.sdk.ui.web

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import java.net.URLDecoder
import java.net.URLEncoder
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class WebPageNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "web"

    override val targets: List<AxsNavigationTarget>
        get() = listOf(web, webPage)

    override val startDestination: AxsNavigationScreen get() = web

    /**
     * Start destination of the graph; its Show renders nothing.
     */
    val web: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@WebPageNavigation.route("web")

        @Composable
        override fun Show(bundle: Bundle?) {
        }
    }

    val webPage: AxsNavigationParameterizedScreen<WebPageArgs> = object : AxsNavigationParameterizedScreen<WebPageArgs>() {
        // One %s slot: routePath fills it with the "{url}" placeholder, and formatRoute fills it
        // with the encoded address.
        private val ROUTE_TEMPLATE = this@WebPageNavigation.route("page/%s")

        override val routePath: String = ROUTE_TEMPLATE.format("{$ARG_URL}")

        override val pathArgs: List<String> = listOf(ARG_URL)

        override val queryArgs: List<String> = listOf(ARG_TITLE, ARG_APP_REDIRECT_URL, ARG_HANDLE_ERRORS)

        @Composable
        override fun Show(bundle: Bundle?) {
            val url = bundle?.getString(ARG_URL)
            val title = bundle?.getString(ARG_TITLE)
            // Only the redirect URL is decoded here; the path URL and title are used as the bundle
            // delivers them.
            val appRedirectUrl = bundle?.getString(ARG_APP_REDIRECT_URL)?.let { URLDecoder.decode(it, "UTF-8") }
            // A missing value or any text other than "true" (ignoring case) gives false.
            val handleErrors = bundle?.getString(ARG_HANDLE_ERRORS)?.toBoolean() ?: false
            WebPageScreen.Show(
                koinViewModel<WebPageViewModel> { parametersOf(url, title, appRedirectUrl, handleErrors) }
            )
        }

        override fun formatRoute(route: String, args: WebPageArgs): RouteData = RouteData(
            ROUTE_TEMPLATE.format(URLEncoder.encode(args.url, "UTF-8")),
            ARG_TITLE to args.title,
            ARG_APP_REDIRECT_URL to args.appRedirectUrl,
            ARG_HANDLE_ERRORS to args.handleErrors.toString(),
        )
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"
        const val ARG_APP_REDIRECT_URL = "app_redirect_url"
        const val ARG_HANDLE_ERRORS = "handle_errors"
    }
}
