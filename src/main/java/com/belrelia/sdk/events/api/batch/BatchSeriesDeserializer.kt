package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a series of the batch host. Its dates are read in its "timezone"; its events are handed
 * back to the context, so the batch event adapter reads them.
 */
internal class BatchSeriesDeserializer : JsonDeserializer<AXSEventSeries> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSEventSeries {
        val obj = root.asJsonObject
        val timeZone = obj.optString("timezone")
        return AXSEventSeries(
            id = obj.optString("seriesId") ?: "",
            title = obj.optString("title") ?: "",
            startTime = obj.optString("startDate")?.let { AXSTime(it, timeZone) },
            endTime = obj.optString("endDate")?.let { AXSTime(it, timeZone) },
            image = obj.optString("image"),
            description = obj.optString("description"),
            events = obj.optJsonArray("events")
                ?.map { context.deserialize<AXSEvent>(it, AXSEvent::class.java) }
                ?: listOf(),
        )
    }
}
