/*
 * A Gson deserializer turns one communication-preference JSON object into
 * AXSUserProfile.CommunicationInfo, mapping integer type codes to enums through their fromCode
 * lookups.
 */
package com.belrelia.sdk.auth.legacy.api.auth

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
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): AXSUserProfile.CommunicationInfo {
        // The keys optinTypeId, axsUserCommunicationId and communicationTypeId are required,
        // because calling asInt on a missing key throws.
        val json = root.asJsonObject
        val optinType = AXSNotificationType.fromCode(
            json["optinTypeId"].asInt,
        )
        val communicationId = json["axsUserCommunicationId"].asInt
        // This keeps only whether optString gave null for modifiedOn, not the date itself.
        val modifiedOnMissing = json.optString("modifiedOn") == null
        val communicationType = AXSUserProfile.CommunicationInfo.CommunicationType.fromCode(
            json["communicationTypeId"].asInt,
        )
        // A missing isActive counts as false.
        val isActive = json.optBoolean("isActive") ?: false

        // The argument order must match the CommunicationInfo constructor, which takes the missing
        // flag fourth.
        return AXSUserProfile.CommunicationInfo(
            communicationId,
            optinType,
            communicationType,
            modifiedOnMissing,
            isActive,
        )
    }
}
