/*
 * Gives events and event series one shared title, start time and image shape.
 */
package com.belrelia.sdk.shared.models

sealed class AXSFeaturedItem (val title: String?, val startTime: AXSTime?, val imageUrl: String?, val useFeaturedImage: Boolean) {
    /**
     * Uses the featured image when present, otherwise the plain image, and sets the flag only in
     * the first case.
     */
    data class Event(val event: AXSEvent): AXSFeaturedItem(event.title, event.startDate, event.featuredImageUrl ?: event.imageUrl,
        event.featuredImageUrl != null)

    data class Series(val series: AXSEventSeries): AXSFeaturedItem(series.title, series.startTime, series.image, false)
}
