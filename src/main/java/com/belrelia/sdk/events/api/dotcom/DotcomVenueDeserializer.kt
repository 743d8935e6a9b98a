/*
 * Gson deserializer that builds an AXSVenue from a flat JSON object. It groups latitude, longitude
 * and the address fields into a nested AXSLocation. Fields are read through opt helpers that give
 * nullable results; only title and safetyIcons are given defaults, an empty string and an empty
 * list.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.api.optDouble
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSSafetyIcon
import com.belrelia.sdk.shared.models.AXSVenue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class DotcomVenueDeserializer : JsonDeserializer<AXSVenue> {
    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): AXSVenue {
        // The root must be a JSON object; Gson's asJsonObject throws IllegalStateException
        // otherwise.
        val obj = root.asJsonObject

        // Media is parsed only when the key holds a JSON object; an array, JSON null or missing
        // key gives null media without calling getAsMediaList. Each safety icon is passed back to
        // the Gson context, so it uses the adapter registered for AXSSafetyIcon.
        return AXSVenue(
            id = obj.optString("venueId"),
            title = obj.optString("title") ?: "",
            media = obj["media"].let { (it as? JsonObject)?.getAsMediaList() },
            location = AXSLocation(
                latitude = obj.optDouble("latitude"),
                longitude = obj.optDouble("longitude"),
                country = obj.optString("country"),
                state = obj.optString("state"),
                city = obj.optString("city"),
                addressLine = obj.optString("address_line"),
                postalCode = obj.optString("postalCode")
            ),
            url = obj.optString("url"),
            phone1 = obj.optString("phone1"),
            venueUrl = obj.optString("venueUrl"),
            safetyIconUrl = obj.optString("safetyIconUrl"),
            safetyIcons = obj.optJsonArray("safetyIcons")
                ?.map { context.deserialize(it, AXSSafetyIcon::class.java) }
                ?: listOf(),
        )
    }
}
