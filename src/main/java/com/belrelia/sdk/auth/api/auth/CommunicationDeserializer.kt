/*
 * Gson deserializer that turns one JSON object into a CommunicationInfo. The opt-in type, id and
 * communication type are read as required integers, and the type codes are mapped through their
 * fromCode functions. The modification date and active flag are read as optional fields.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.optBoolean
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.auth.models.AXSNotificationType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CommunicationDeserializer : JsonDeserializer<AXSUserProfile.CommunicationInfo> {
    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): AXSUserProfile.CommunicationInfo {
        // A missing key gives a null element, so the asInt reads below fail on it instead of
        // supplying a default.
        val json = root.asJsonObject

        // When optBoolean yields null, isActive falls back to false.
        return AXSUserProfile.CommunicationInfo(
            type = AXSNotificationType.fromCode(code = json["optinTypeId"].asInt),
            id = json["axsUserCommunicationId"].asInt,
            // Entries without a modification date are treated as newly created
            isNewlyCreated = json.optString("modifiedOn") == null,
            communicationType = AXSUserProfile.CommunicationInfo.CommunicationType.fromCode(code = json["communicationTypeId"].asInt),
            isActive = json.optBoolean("isActive") ?: false
        )
    }
}
