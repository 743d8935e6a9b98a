/*
 * Builds a venue from one venue object: flat fields map straight onto the venue, the address
 * fields are gathered into an AXSLocation, the images come from this package's getAsMediaList, and
 * each safety icon is handed back to the context.
 */
package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.optDouble
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSSafetyIcon
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a venue of the search API, named like its performers ("venueId", "venueTitle",
 * "venueURL") with the same "media" array; every field but the title may be missing.
 */
internal class VenueDeserializer : JsonDeserializer<AXSVenue> {
    /**
     * The root must be a JSON object; asJsonObject throws on any other element.
     */
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSVenue {
        val obj = root.asJsonObject
        // A missing title becomes "", other missing strings stay null, and the location is always
        // built even when all its fields are missing. "url" comes from "venueURL", while
        // "venueUrl" comes from "venueWebsite". A missing "safetyIcons" gives an empty list.
        return AXSVenue(
            id = obj.optString("venueId"),
            title = obj.optString("venueTitle") ?: "",
            media = getAsMediaList(obj.optJsonArray("media")),
            location = AXSLocation(
                latitude = obj.optDouble("latitude"),
                longitude = obj.optDouble("longitude"),
                country = obj.optString("country"),
                state = obj.optString("state"),
                city = obj.optString("city"),
                addressLine = obj.optString("address"),
                postalCode = obj.optString("postalCode"),
            ),
            url = obj.optString("venueURL"),
            phone1 = obj.optString("phone"),
            venueUrl = obj.optString("venueWebsite"),
            safetyIconUrl = obj.optString("safetyIconUrl"),
            safetyIcons = obj.optJsonArray("safetyIcons")
                ?.map { context.deserialize<AXSSafetyIcon>(it, AXSSafetyIcon::class.java) }
                ?: listOf(),
            timeZone = obj.optString("timezone"),
        )
    }
}
