package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.garvara.GarvaRaPageScreen
import com.belrelia.sdk.account.ui.garvara.GarvaRaPageViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The fan account graph: [garvaRa] shows a fan account page ([GarvaRaArgs.url]) in the SDK's web
 * page.
 */
class GarvaRaNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "garvaRa"

    override val targets: List<AxsNavigationTarget>
        get() = listOf(start, garvaRa)

    override val startDestination: AxsNavigationScreen get() = start

    val start: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@GarvaRaNavigation.route("root")

        // Start destination renders nothing; pages are reached through garvaRa.
        @Composable
        override fun Show(arguments: Bundle?) {
        }
    }

    val garvaRa: AxsNavigationParameterizedScreen<GarvaRaArgs> = object : AxsNavigationParameterizedScreen<GarvaRaArgs>() {
        override val routePath: String = this@GarvaRaNavigation.route("page")

        // A query argument, so an empty url (an intent without target) still finds the screen.
        override val queryArgs: List<String> = listOf(ARG_URL)

        @Composable
        override fun Show(arguments: Bundle?) {
            val url = arguments?.getString(ARG_URL).orEmpty()
            GarvaRaPageScreen.Show(koinViewModel<GarvaRaPageViewModel> { parametersOf(url) })
        }

        override fun formatRoute(route: String, args: GarvaRaArgs): RouteData =
            RouteData(route, ARG_URL to args.url)
    }

    companion object {
        const val ARG_URL = "url"
    }
}
