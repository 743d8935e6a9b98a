/*
 * Defines the event details destination, which carries an event id in the path and optional tags
 * as a query argument. formatRoute fills the id into the template and URL-encodes the tags. Show
 * reads both back, decodes the tags, and passes id and tags to the view model as Koin parameters
 * in that order.
 */
package com.belrelia.sdk.events.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.events.ui.event.EventDetailsScreen
import com.belrelia.sdk.events.ui.event.EventDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.net.URLDecoder
import java.net.URLEncoder

class EventDetailsRoute(navigation: EventsNavigation) : AxsNavigationParameterizedScreen<EventArgs>() {

    private val ARG_ID = "id"
    private val ARG_TAGS = "tags"

    private val ROUTE_TEMPLATE = navigation.route("event/%s")

    @Composable
    override fun Show(param: Bundle?) {
        // An empty string when the key is absent, null when there is no bundle.
        val id = param?.getString(ARG_ID, "") as String?
        val tags = param?.getString(ARG_TAGS)?.let {
            URLDecoder.decode(it, "UTF-8")
        }

        EventDetailsScreen.Show(
            koinViewModel<EventDetailsViewModel>(parameters = {
                parametersOf(id, tags)
            })
        )
    }

    // Route pattern with the id placeholder; tags travel as an encoded query argument
    override val routePath: String = String.format(ROUTE_TEMPLATE, "{$ARG_ID}")
    override val pathArgs = listOf(ARG_ID)
    override val queryArgs = listOf(ARG_TAGS)

    override fun getSystemUiState(colors: F_2): SystemUiState =
        SystemUiState(lightStatusBar = false, lightNavigationBar = false, navigationBarColor = colors.surface)

    override fun formatRoute(route: String, args: EventArgs): RouteData {
        // Tags of rock & pop are sent as rock+%26+pop and decoded back in Show; null tags stay
        // null and skip encoding.
        return RouteData(String.format(ROUTE_TEMPLATE, args.event.id), ARG_TAGS to args.tags?.let {
            URLEncoder.encode(it, "UTF-8")
        })
    }
}
