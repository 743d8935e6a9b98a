package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.events.api.search.EventCategorySerializer
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads one event of the dotcom API. Dates are read in the event's "timezone"; the venue object is
 * handed back to the context, so the adapter registered for AXSVenue reads it.
 */
internal class DotcomEventDeserializer : JsonDeserializer<AXSEvent> {
    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): AXSEvent {
        val obj = root.asJsonObject
        val timeZone = obj.optString("timezone")
        val startDate = AXSTime(obj.optString("date"), timeZone)
        return AXSEvent(
            id = obj.optString("eventId") ?: "",
            title = obj.optString("title") ?: "",
            startDate = startDate,
            endDate = obj.optString("endDate")?.let { AXSTime(it, timeZone) } ?: startDate,
            doorsDate = obj.optString("doorsDate")?.let { AXSTime(it, timeZone) },
            onSaleDate = obj.optString("onsaleDate")?.let { AXSTime(it, timeZone) },
            // Only a cancelled event changes what buyers see; every other status sells tickets.
            ticketingStatus = if (obj.optString("status").equals("cancelled", ignoreCase = true)) {
                AXSEventTicketingStatus.Cancelled
            } else {
                AXSEventTicketingStatus.BuyTickets
            },
            venue = obj.optJsonObject("venue")
                ?.let { context.deserialize<AXSVenue>(it, AXSVenue::class.java) }
                ?: AXSVenue(title = ""),
            category = EventCategorySerializer.fromApiName(obj.optString("majorCategory")),
            performers = obj.optString("performers"),
            media = obj.optJsonObject("media")?.getAsMediaList() ?: listOf(),
            url = obj.optString("url") ?: "",
        )
    }
}
