package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.shared.models.AXSFeaturedItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the "featured" array of a batch answer. Each entry is handed back to the context, so the
 * adapter registered for AXSFeaturedItem reads it; entries of a kind it does not know are left out.
 */
internal class FeaturedEventsResponseDeserializer : JsonDeserializer<FeaturedEventsResponse> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): FeaturedEventsResponse {
        val items = root.asJsonObject.optJsonArray("featured")
            ?.mapNotNull { context.deserialize<AXSFeaturedItem?>(it, AXSFeaturedItem::class.java) }
            ?: listOf()
        return FeaturedEventsResponse(items)
    }
}
