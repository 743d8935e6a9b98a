package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads an event of the search API. Dates are read in the event's "timezone"; the venue and the
 * performers are handed back to the context, so the adapters registered for AXSVenue and AXSArtist
 * read them. A performer without "categoriesFull" (which the performer adapter needs) counts only
 * by its name.
 */
internal class EventDeserializer : JsonDeserializer<AXSEvent> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSEvent {
        val obj = root.asJsonObject
        val timeZone = obj.optString("timezone")
        val startDate = AXSTime(obj.optString("date"), timeZone)
        val performers = obj.optJsonArray("performers")?.mapNotNull { it as? JsonObject } ?: listOf()
        val artists = performers.filter { it.has("categoriesFull") }
            .map { context.deserialize<AXSArtist>(it, AXSArtist::class.java) }
        // The first entry of "categoriesFull" names the event's major category, as for performers.
        val majorCategory = obj.optJsonArray("categoriesFull")
            ?.firstOrNull()
            ?.let { it as? JsonObject }
            ?.optString("majorCategoryName")
        return AXSEvent(
            id = obj.optString("eventId") ?: "",
            title = obj.optString("title") ?: "",
            startDate = startDate,
            endDate = obj.optString("endDate")?.let { AXSTime(it, timeZone) } ?: startDate,
            doorsDate = obj.optString("doorsDate")?.let { AXSTime(it, timeZone) },
            onSaleDate = obj.optString("onsaleDate")?.let { AXSTime(it, timeZone) },
            publishDate = obj.optString("publishDate")?.let { AXSTime(it, timeZone) },
            ticketingStatus = if (obj.optString("status").equals("cancelled", ignoreCase = true)) {
                AXSEventTicketingStatus.Cancelled
            } else {
                AXSEventTicketingStatus.BuyTickets
            },
            venue = obj.optJsonObject("venue")
                ?.let { context.deserialize<AXSVenue>(it, AXSVenue::class.java) }
                ?: AXSVenue(title = ""),
            category = EventCategorySerializer.fromApiName(majorCategory),
            artist = performers.firstOrNull()?.optString("performerTitle"),
            performers = performers.mapNotNull { it.optString("performerTitle") }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(", "),
            artists = artists,
            media = getAsMediaList(obj.optJsonArray("media")),
            url = obj.optString("eventURL") ?: "",
        )
    }
}
