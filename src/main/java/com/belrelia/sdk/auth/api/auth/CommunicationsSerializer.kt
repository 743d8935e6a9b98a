/*
 * Gson serializer that writes a SaveCommunicationsPayload as one JSON object rather than an array.
 * Each communication keeps only its id and active flag.
 */
package com.belrelia.sdk.auth.api.auth

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CommunicationsSerializer : JsonSerializer<SaveCommunicationsPayload> {
    override fun serialize(
        src: SaveCommunicationsPayload,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonObject {
        val jsonObject = JsonObject()

        // Each communication is stored under its position in the list as key
        src.communications.forEachIndexed { index, communication ->
            val communicationObj = JsonObject().apply {
                addProperty("axsusercommunicationid", communication.id)
                addProperty("isactive", communication.isActive)
            }

            // Example: two communications produce {"0": {...}, "1": {...}}, and an empty list
            // produces {}.
            jsonObject.add(index.toString(), communicationObj)
        }

        return jsonObject
    }
}
