/*
 * Turns an AXSProfileUpdateInfo into a snake_case JSON object for Gson, building each field by
 * hand rather than by reflection. Scalar profile fields sit at the top level, and location is
 * always written as a nested object. Facebook and Blizzard links are nested under social, but only
 * when at least one of them exists.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Custom serializers to handle User Profile jsons
 */
internal class UserProfileInfoSerializer : JsonSerializer<AXSProfileUpdateInfo> {
    override fun serialize(src: AXSProfileUpdateInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null source serializes to JSON null instead of an empty object.
        src ?: return JsonNull.INSTANCE

        val jsonObject = JsonObject()
        jsonObject.addProperty("first_name", src.firstName)
        jsonObject.addProperty("last_name", src.lastName)
        jsonObject.addProperty("email", src.email)
        jsonObject.addProperty("marketing_consent", src.isMarketingConsent)
        jsonObject.addProperty("privacy_policy", src.acceptedPrivacyPolicyUrl)
        jsonObject.addProperty("terms_conditions", src.acceptedTermsUrl)

        val locationJsonObject = JsonObject()
        // With no location the object still appears, because each null addProperty value is stored
        // as a JSON null member.
        locationJsonObject.addProperty("postal_code", src.location?.postalCode)
        locationJsonObject.addProperty("latitude", src.location?.lat)
        locationJsonObject.addProperty("longitude", src.location?.lng)
        jsonObject.add("location", locationJsonObject)

        // Each social link becomes an {id, active} object, or null when that link is absent.
        val facebookJsonObject = src.facebookInfo?.let {
            val facebookJsonObject = JsonObject()
            facebookJsonObject.addProperty("id", it.id)
            facebookJsonObject.addProperty("active", it.isActive)
            facebookJsonObject
        }
        val blizzardJsonObject = src.blizzardInfo?.let {
            val blizzardJsonObject = JsonObject()
            blizzardJsonObject.addProperty("id", it.id)
            blizzardJsonObject.addProperty("active", it.isActive)
            blizzardJsonObject
        }

        // If only one link exists, add() stores JsonNull for the other key rather than leaving it
        // out of the object.
        if (facebookJsonObject != null || blizzardJsonObject != null) {
            val socialJsonObject = JsonObject()
            socialJsonObject.add("facebook", facebookJsonObject)
            socialJsonObject.add("blizzard", blizzardJsonObject)
            jsonObject.add("social", socialJsonObject)
        }

        return jsonObject
    }
}
