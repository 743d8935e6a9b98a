/*
 * Groups the five event-related destinations under one graph whose root is events. Each route is
 * built with this graph so it can derive its path template from it. eventDetails is the start
 * destination, and targets lists every route.
 */
package com.belrelia.sdk.events.navigation

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

class EventsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    /**
     * Assigned before the route properties below, whose constructors call route() on this graph
     * while it is still initializing.
     */
    override val root = "events"
    val eventDetails: AxsNavigationParameterizedScreen<EventArgs> =
        EventDetailsRoute(this)
    val seriesDetails: AxsNavigationParameterizedScreen<AXSEventSeries> =
        SeriesDetailsRoute(this)
    val artistDetails: AxsNavigationParameterizedScreen<AXSArtist> =
        ArtistDetailsRoute(this)
    val venueDetails: AxsNavigationParameterizedScreen<AXSVenue> =
        VenueDetailsRoute(this)
    val purchaseFlow: AxsNavigationParameterizedScreen<PurchaseFlowArgs> =
        PurchaseFlowRoute(this)
    override val startDestination: AxsNavigationParameterizedScreen<EventArgs> =
        eventDetails
    override val targets = listOf<AxsNavigationParameterizedScreen<out Any>>(
        eventDetails,
        seriesDetails,
        artistDetails,
        venueDetails,
        purchaseFlow
    )
}
