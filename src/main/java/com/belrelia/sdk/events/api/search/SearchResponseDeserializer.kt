package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads a search answer: the "events", "performers" and "venues" sections, each a "data" array
 * with the full match count in "total". A section the answer leaves out stays null; its entries
 * are handed back to the context, so the adapters registered for AXSEvent, AXSArtist and AXSVenue
 * read them.
 */
internal class SearchResponseDeserializer : JsonDeserializer<AXSSearchResponse> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSSearchResponse {
        val obj = root.asJsonObject
        return AXSSearchResponse(
            events = obj.optJsonObject("events")?.readSection(context, AXSEvent::class.java),
            performers = obj.optJsonObject("performers")?.readSection(context, AXSArtist::class.java),
            venues = obj.optJsonObject("venues")?.readSection(context, AXSVenue::class.java),
        )
    }

    private fun <T> JsonObject.readSection(context: JsonDeserializationContext, type: Class<T>): AXSSearchResult<T> {
        val data = optJsonArray("data")?.map { context.deserialize<T>(it, type) } ?: listOf()
        return AXSSearchResult(data = data, total = optInt("total") ?: data.size)
    }
}
