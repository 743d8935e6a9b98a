/*
 * Defines the artist details destination. formatRoute builds a path from the artist's id, and Show
 * reads that id back from the navigation bundle and hands it to the view model behind the screen;
 * both use the same template.
 */
package com.belrelia.sdk.events.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreen
import com.belrelia.sdk.events.ui.artist.ArtistDetailsViewModel
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class ArtistDetailsRoute(navigation: EventsNavigation) : AxsNavigationParameterizedScreen<AXSArtist>() {

    private val ARG_ID = "id"

    private val ROUTE_TEMPLATE = navigation.route("artist/%s")

    @Composable
    override fun Show(param: Bundle?) {
        // A missing key gives an empty string, but a null bundle gives a null id.
        val id = param?.getString(ARG_ID, "") as String?
        ArtistDetailsScreen.Show(
            koinViewModel<ArtistDetailsViewModel>(parameters = { parametersOf(id) })
        )
    }

    // Route pattern with the id placeholder
    override val routePath: String = String.format(ROUTE_TEMPLATE, "{$ARG_ID}")
    override val pathArgs = listOf(ARG_ID)

    /**
     * Sets lightStatusBar, unlike the event and venue routes; the navigation bar takes the theme's
     * surface color.
     */
    override fun getSystemUiState(colors: F_2): SystemUiState =
        SystemUiState(lightStatusBar = true, lightNavigationBar = false, navigationBarColor = colors.surface)

    override fun formatRoute(route: String, args: AXSArtist): RouteData {
        // With an artist id of 42, the %s in the template becomes 42, filling the {id} slot of
        // routePath.
        return RouteData(String.format(ROUTE_TEMPLATE, args.id))
    }
}
