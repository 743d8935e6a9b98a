/*
 * Gson deserializer that turns a JSON object into an AXSEventsResponse. It passes each element of
 * the "events" array back to the Gson context, so events are parsed by whatever adapter is
 * registered for AXSEvent.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.shared.models.AXSEvent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DotcomEventsDeserializer : JsonDeserializer<AXSEventsResponse> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSEventsResponse {
        val obj = root.asJsonObject
        val results = obj.get("events").asJsonArray.map { context.deserialize<AXSEvent>(it, AXSEvent::class.java) }
        // The total comes from meta.total and not from the results size; a missing events, meta or
        // total key makes this parse throw.
        val total = obj.get("meta").asJsonObject.get("total").asInt
        return AXSEventsResponse(results = results, total = total)
    }
}
