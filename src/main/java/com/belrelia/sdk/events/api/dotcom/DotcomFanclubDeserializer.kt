/*
 * Gson deserializer that builds an AXSFanClub from three string fields of a JSON object.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.shared.models.AXSFanClub
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class DotcomFanclubDeserializer : JsonDeserializer<AXSFanClub> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSFanClub {
        val obj = root.asJsonObject

        // The JSON keys differ from the property names: siteName fills loginUrl and description
        // fills title. Each key must hold a string, or the as-call throws.
        return AXSFanClub(
            loginUrl = obj["siteName"].asString,
            title = obj["description"].asString,
            url = obj["url"].asString
        )
    }
}
