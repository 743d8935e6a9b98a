package com.belrelia.sdk.events.cache

import com.belrelia.sdk.shared.models.AXSEventSeries
import java.util.concurrent.ConcurrentHashMap

/**
 * The series opened during this run, by id: the series screen's route carries only the id, so the
 * series itself is kept here when it is opened.
 */
class SeriesCache {
    private val series = ConcurrentHashMap<String, AXSEventSeries>()

    fun put(item: AXSEventSeries) {
        series[item.id] = item
    }

    fun get(id: String): AXSEventSeries? = series[id]
}
