package com.belrelia.sdk.events.analytics

import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventSeries

/**
 * The parameters the events plugin's analytics give to describe an event or a series.
 */
class AnalyticsUtils {

    /** The event's id, title, category, venue and start date. */
    fun eventParams(event: AXSEvent): Array<Pair<String, Any?>> = arrayOf(
        PARAM_EVENT_ID to event.id,
        PARAM_EVENT_NAME to event.title,
        PARAM_CATEGORY to event.category?.name,
        PARAM_VENUE_ID to event.venue.id,
        PARAM_VENUE_NAME to event.venue.title,
        PARAM_EVENT_DATE to event.startDate.format(DATE_FORMAT),
    )

    /** The series' id and name. */
    fun seriesParams(series: AXSEventSeries): Array<Pair<String, Any?>> = arrayOf(
        PARAM_SERIES_ID to series.id,
        PARAM_SERIES_NAME to series.title,
    )

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val PARAM_EVENT_ID = "event_id"
        const val PARAM_EVENT_NAME = "event_name"
        const val PARAM_CATEGORY = "event_category"
        const val PARAM_VENUE_ID = "venue_id"
        const val PARAM_VENUE_NAME = "venue_name"
        const val PARAM_EVENT_DATE = "event_date"
        const val PARAM_SERIES_ID = "series_id"
        const val PARAM_SERIES_NAME = "series_name"
    }
}
