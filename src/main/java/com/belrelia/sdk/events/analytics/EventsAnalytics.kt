/*
 * Turns event details screen actions into named analytics events: each method spreads the common
 * parameters from AnalyticsUtils (id, title, category, venue, start date) into the call and
 * appends its own pairs after them. Every action goes through the tracker except the screen close,
 * which goes to the provider's trackEventWithValue. The class keeps no state between calls, so the
 * methods may be called in any order.
 */
package com.belrelia.sdk.events.analytics

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOffer

/**
 * The event details screen's analytics: the screen opened and closed (with the sections seen),
 * shares, and the offer, venue and safety links followed.
 */
class EventsAnalytics(
    private val tracker: AnalyticsTracker,
    private val provider: AnalyticsProvider,
    private val utils: AnalyticsUtils,
) {

    fun screenOpened(event: AXSEvent) {
        // The spread operator hands the parameter array to the vararg call as separate pairs.
        tracker.trackEvent(EVENT_SCREEN_OPENED, *utils.eventParams(event))
    }

    /** Which sections the user had on screen when leaving the event. */
    fun eventDetailsScreenClosed(
        event: AXSEvent,
        hasHealthAndSafety: Boolean,
        hasEventDetails: Boolean,
        hasDescription: Boolean,
    ) {
        // The three flags follow the event's parameters, so the closing event carries the same
        // description as the opening one plus what was on screen.
        provider.trackEventWithValue(
            EVENT_SCREEN_CLOSED,
            *utils.eventParams(event),
            PARAM_SEEN_HEALTH_AND_SAFETY to hasHealthAndSafety,
            PARAM_SEEN_EVENT_DETAILS to hasEventDetails,
            PARAM_SEEN_DESCRIPTION to hasDescription,
        )
    }

    fun eventShared(event: AXSEvent) {
        tracker.trackEvent(EVENT_SHARED, *utils.eventParams(event))
    }

    fun openOfferButtonClicked(event: AXSEvent, offer: AXSOffer) {
        // The price sent is the one with fees, beside its currency, so the two are read together.
        tracker.trackEvent(
            EVENT_OFFER_OPENED,
            *utils.eventParams(event),
            PARAM_OFFER_TITLE to offer.title,
            PARAM_OFFER_PRICE to offer.priceWithFees,
            PARAM_CURRENCY to offer.currency,
        )
    }

    fun venueDetailsClicked(event: AXSEvent) {
        tracker.trackEvent(EVENT_VENUE_OPENED, *utils.eventParams(event))
    }

    fun venueSafetyUrlOpened(event: AXSEvent) {
        tracker.trackEvent(EVENT_VENUE_SAFETY_OPENED, *utils.eventParams(event))
    }

    /**
     * These strings are the names and keys the tracker and provider receive; changing one changes
     * what is recorded.
     */
    private companion object {
        const val EVENT_SCREEN_OPENED = "event_details_opened"
        const val EVENT_SCREEN_CLOSED = "event_details_closed"
        const val EVENT_SHARED = "event_details_shared"
        const val EVENT_OFFER_OPENED = "event_details_offer_opened"
        const val EVENT_VENUE_OPENED = "event_details_venue_opened"
        const val EVENT_VENUE_SAFETY_OPENED = "event_details_venue_safety_opened"
        const val PARAM_SEEN_HEALTH_AND_SAFETY = "seen_health_and_safety"
        const val PARAM_SEEN_EVENT_DETAILS = "seen_event_details"
        const val PARAM_SEEN_DESCRIPTION = "seen_description"
        const val PARAM_OFFER_TITLE = "offer_title"
        const val PARAM_OFFER_PRICE = "offer_price"
        const val PARAM_CURRENCY = "currency"
    }
}
