/*
 * Gson adapter that turns one batch event object into an AXSEvent. Every field goes through the
 * opt helpers, so missing text becomes an empty id, title or url, or a null optional value. The
 * single "timezone" string is applied to every date and is passed to the venue as its fallback
 * zone; category and media go through the search API's helpers.
 */
package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.api.optDouble
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.events.api.search.getAsMediaList
import com.belrelia.sdk.events.api.search.EventCategorySerializer
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads an event of the batch host. Its dates are read in the event's "timezone". The batch API's
 * Gson has no venue adapter, so the venue object is read here; media comes as a "media" array of
 * type codes and urls, as in the search API.
 */
internal class BatchEventDeserializer : JsonDeserializer<AXSEvent> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSEvent {
        // asJsonObject throws when the element is not a JSON object.
        val obj = root.asJsonObject
        val timeZone = obj.optString("timezone")
        // The start date is always built because endDate falls back to it: an event with no
        // "endDate" ends at its start.
        val startDate = AXSTime(obj.optString("startDate"), timeZone)
        return AXSEvent(
            id = obj.optString("eventId") ?: "",
            title = obj.optString("title") ?: "",
            startDate = startDate,
            endDate = obj.optString("endDate")?.let { AXSTime(it, timeZone) } ?: startDate,
            doorsDate = obj.optString("doorsDate")?.let { AXSTime(it, timeZone) },
            onSaleDate = obj.optString("onsaleDate")?.let { AXSTime(it, timeZone) },
            publishDate = obj.optString("publishDate")?.let { AXSTime(it, timeZone) },
            ticketingStatus = if (obj.optString("status").equals("cancelled", ignoreCase = true)) {
                // The status is compared ignoring case, so "CANCELLED" also counts; a missing
                // status compares false through the nullable equals.
                AXSEventTicketingStatus.Cancelled
            } else {
                // Any other status, and a missing one, maps to BuyTickets.
                AXSEventTicketingStatus.BuyTickets
            },
            venue = obj.optJsonObject("venue")?.readVenue(timeZone) ?: AXSVenue(title = ""),
            category = EventCategorySerializer.fromApiName(obj.optString("majorCategory")),
            artist = obj.optString("headliner"),
            performers = obj.optString("performers"),
            media = getAsMediaList(obj.optJsonArray("media")),
            url = obj.optString("url") ?: "",
        )
    }

    /**
     * The venue's own "timezone" wins; only a venue without one takes the event's zone.
     * Coordinates stay null when absent.
     */
    private fun JsonObject.readVenue(eventTimeZone: String?): AXSVenue = AXSVenue(
        id = optString("venueId"),
        title = optString("title") ?: "",
        location = AXSLocation(
            latitude = optDouble("latitude"),
            longitude = optDouble("longitude"),
            country = optString("country"),
            state = optString("state"),
            city = optString("city"),
            addressLine = optString("address"),
            postalCode = optString("postalCode"),
        ),
        url = optString("url"),
        timeZone = optString("timezone") ?: eventTimeZone,
    )
}
