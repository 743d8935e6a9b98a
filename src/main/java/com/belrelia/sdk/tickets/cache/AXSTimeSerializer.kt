/*
 * Converts AXSTime to and from a flat JSON object with three string fields, date, timeZone and
 * timeZoneCode, for Gson. Reading takes each field with optString and passes them in that order to
 * the AXSTime constructor. Writing formats the date with AXSTime.dateFormat and copies the two
 * zone fields as they are.
 */
package com.belrelia.sdk.tickets.cache

import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AXSTimeSerializer : JsonSerializer<AXSTime>, JsonDeserializer<AXSTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSTime {
        // asJsonObject throws when the element is not a JSON object, so a JSON null or a primitive
        // fails here.
        val obj = json.asJsonObject
        return AXSTime(
            obj.optString("date"),
            obj.optString("timeZone"),
            obj.optString("timeZoneCode")
        )
    }

    /**
     * When src is null, all three properties are still written, each with a null value.
     */
    override fun serialize(src: AXSTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        val obj = JsonObject()
        obj.addProperty("date", src?.format(AXSTime.dateFormat))
        obj.addProperty("timeZone", src?.timeZone)
        obj.addProperty("timeZoneCode", src?.timeZoneCode)
        return obj
    }
}
