/*
 * Builds the navigation actions for the event details screen; each action is wrapped by
 * navDirection, which passes in the navigator as it. The offer, venue and venueUrl actions log an
 * analytics call first and then navigate. The artist action navigates without logging anything.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.analytics.EventsAnalytics
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.PurchaseFlowArgs
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOffer
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.web
import com.belrelia.sdk.ui.navigation.NavDirections
import com.belrelia.sdk.ui.web.WebPageArgs

class EventDetailsDirections(private val analytics: EventsAnalytics) : NavDirections() {

    fun artist(artist: AXSArtist) = navDirection {
        it.navigate(
            AXSSdk.events.navigation.artistDetails,
            artist
        )
    }

    /**
     * Only the url reaches the purchase flow; offer and event are used just for the analytics
     * call.
     */
    fun offer(offer: AXSOffer, url: String, event: AXSEvent) = navDirection {
        analytics.openOfferButtonClicked(event, offer)
        it.navigate(
            AXSSdk.events.navigation.purchaseFlow,
            PurchaseFlowArgs(url)
        )
    }

    fun venue(venue: AXSVenue, event: AXSEvent) = navDirection {
        analytics.venueDetailsClicked(event)
        it.navigate(AXSSdk.events.navigation.venueDetails, venue)
    }

    /**
     * Opens the url in the SDK's generic webpage screen, not in venue details.
     */
    fun venueUrl(event: AXSEvent, url: String) = navDirection {
        analytics.venueSafetyUrlOpened(event)
        it.navigate(AXSSdk.web.ui.webpage, WebPageArgs(url))
    }
}
