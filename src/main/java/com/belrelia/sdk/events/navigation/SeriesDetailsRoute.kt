/*
 * Defines the series details destination. formatRoute stores the full series in SeriesCache and
 * then builds the path from its id. Show reads the id back and passes it to the view model, so
 * only the id travels through the route.
 */
package com.belrelia.sdk.events.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.events.cache.SeriesCache
import com.belrelia.sdk.events.ui.series.SeriesDetailsScreen
import com.belrelia.sdk.events.ui.series.SeriesDetailsViewModel
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class SeriesDetailsRoute(navigation: EventsNavigation): AxsNavigationParameterizedScreen<AXSEventSeries>() {

    private val ARG_ID = "id"
    private val ROUTE_TEMPLATE = navigation.route("series/%s")

    @Composable
    override fun Show(param: Bundle?) {
        // Null only when there is no bundle; a missing key gives an empty string.
        val id = param?.getString(ARG_ID, "") as String?
        SeriesDetailsScreen.Show(koinViewModel<SeriesDetailsViewModel>(parameters = { parametersOf(id) }))
    }

    // Route pattern with the id placeholder
    override val routePath: String = String.format(ROUTE_TEMPLATE, "{$ARG_ID}")
    override val pathArgs = listOf(ARG_ID)

    override fun formatRoute(route: String, args: AXSEventSeries): RouteData {
        // r12events: the screen finds the series by its id in the cache.
        getKoin().get<SeriesCache>().put(args)
        // The cache write above runs before the route is returned, so the entry exists before the
        // destination can open.
        return RouteData(String.format(ROUTE_TEMPLATE, args.id))
    }
}
