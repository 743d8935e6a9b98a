package com.belrelia.sdk.events.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventSeries

/**
 * The series details screen's analytics: the series opened, and which of its events the user opened.
 */
class SeriesAnalytics(
    private val tracker: AnalyticsTracker,
    private val utils: AnalyticsUtils,
) {

    fun screenOpened(series: AXSEventSeries) {
        tracker.trackEvent(EVENT_SCREEN_OPENED, *utils.seriesParams(series))
    }

    fun eventClicked(event: AXSEvent) {
        tracker.trackEvent(EVENT_EVENT_OPENED, *utils.eventParams(event))
    }

    private companion object {
        const val EVENT_SCREEN_OPENED = "series_details_opened"
        const val EVENT_EVENT_OPENED = "series_details_event_opened"
    }
}
