package com.belrelia.sdk.tickets.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker

/**
 * The your events screen's analytics: which tab the user viewed, and whether by tapping it or
 * by scrolling the pager to it.
 */
class YourEventsAnalytics(
    private val tracker: AnalyticsTracker,
) {

    fun tabViewed(title: String, isScrollAction: Boolean) {
        tracker.trackEvent(
            EVENT_TAB_VIEWED,
            PARAM_TAB to title,
            PARAM_ACTION to if (isScrollAction) ACTION_SCROLL else ACTION_TAP,
        )
    }

    private companion object {
        const val EVENT_TAB_VIEWED = "your_events_tab_viewed"
        const val PARAM_TAB = "tab"
        const val PARAM_ACTION = "action"
        const val ACTION_SCROLL = "scroll"
        const val ACTION_TAP = "tap"
    }
}
