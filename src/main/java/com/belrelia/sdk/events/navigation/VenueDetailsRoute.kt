/*
 * Defines the venue details destination. formatRoute puts the venue id into the route template,
 * and Show reads that id from the navigation bundle and passes it to the view model that feeds the
 * screen.
 */
package com.belrelia.sdk.events.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.events.ui.venue.VenueDetailsScreen
import com.belrelia.sdk.events.ui.venue.VenueDetailsViewModel
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class VenueDetailsRoute(navigation: EventsNavigation): AxsNavigationParameterizedScreen<AXSVenue>() {

    private val ARG_ID = "id"
    private val ROUTE_TEMPLATE = navigation.route("venue/%s")

    @Composable
    override fun Show(param: Bundle?) {
        // An empty string for a missing key; null when no bundle is passed.
        val id = param?.getString(ARG_ID, "") as String?
        VenueDetailsScreen.Show(koinViewModel<VenueDetailsViewModel>(parameters = { parametersOf(id) }))
    }

    // Route pattern with the id placeholder
    override val routePath: String = String.format(ROUTE_TEMPLATE, "{$ARG_ID}")
    override val pathArgs = listOf(ARG_ID)

    /**
     * Both flags are false here, unlike the artist route, which sets lightStatusBar; the
     * navigation bar takes the theme's surface color.
     */
    override fun getSystemUiState(colors: F_2): SystemUiState =
        SystemUiState(lightStatusBar = false, lightNavigationBar = false, navigationBarColor = colors.surface)

    override fun formatRoute(route: String, args: AXSVenue): RouteData {
        // With a venue id of 7, the %s in the template becomes 7, matching the {id} slot of
        // routePath.
        return RouteData(String.format(ROUTE_TEMPLATE, args.id))
    }
}
