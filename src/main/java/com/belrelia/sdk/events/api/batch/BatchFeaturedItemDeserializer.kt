package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSFeaturedItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads one featured entry of the batch host: its "type" says whether it holds an "event" or a
 * "series", which is handed back to the context (the batch event and series adapters read them).
 * Any other type, or an entry without its object, gives null.
 */
internal class BatchFeaturedItemDeserializer : JsonDeserializer<AXSFeaturedItem?> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSFeaturedItem? {
        val obj = root.asJsonObject
        return when (obj.optString("type")?.lowercase()) {
            TYPE_EVENT -> obj.optJsonObject(TYPE_EVENT)
                ?.let { AXSFeaturedItem.Event(context.deserialize<AXSEvent>(it, AXSEvent::class.java)) }
            TYPE_SERIES -> obj.optJsonObject(TYPE_SERIES)
                ?.let { AXSFeaturedItem.Series(context.deserialize<AXSEventSeries>(it, AXSEventSeries::class.java)) }
            else -> null
        }
    }

    private companion object {
        const val TYPE_EVENT = "event"
        const val TYPE_SERIES = "series"
    }
}
