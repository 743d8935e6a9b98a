/*
 * Builds a UserPreferenceResponse from a Gson JSON object whose keys mix snake_case and camelCase.
 * deserialize is the entry point: it reads the top level and passes attribute, phone-number and
 * communication entries to the Gson context. It uses the two private helpers for the location and
 * for each social account. Keys read by direct indexing (id, email, isNative,
 * additionalUserAttributes, communications) are required, because a missing key yields a null
 * element and the following access throws. Keys read through the opt helpers are not indexed
 * directly.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.optBoolean
import com.belrelia.sdk.api.optDouble
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class UserPreferenceResponseDeserializer : JsonDeserializer<UserPreferenceResponse> {

    /**
     * Maps latitude, longitude and postal_code onto Location, reading each through an opt helper
     * rather than by direct indexing.
     */
    private fun deserializeLocation(json: JsonObject) = AXSUserProfile.Location(
        lat = json.optDouble("latitude"),
        lng = json.optDouble("longitude"),
        postalCode = json.optString("postal_code")
    )

    /**
     * Unlike location, both id and active are read by direct indexing, so a social entry that
     * lacks either one throws.
     */
    private fun deserializeSocial(json: JsonObject) = AXSUserProfile.Social(
        id = json["id"].asString,
        isActive = json["active"].asBoolean
    )

    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): UserPreferenceResponse {
        val json = root.asJsonObject

        // social feeds the three social fields below; when it is null, each of them is null too.
        val social = json.optJsonObject("social")
        val attributes = json["additionalUserAttributes"].asJsonArray.map {
            context.deserialize<AXSUserAttribute>(it.asJsonObject, AXSUserAttribute::class.java)
        }
        // The as? cast turns a missing or non-object validations value into null, so every field
        // derived from validations falls back instead of throwing.
        val validations = json.takeIf { it.has("validations") }?.get("validations") as? JsonObject

        // Only the first entry of phoneNumbersForUser is used, and an empty or absent array gives
        // a null phoneNumber. == true turns a null validations object or flag into false for
        // emailVerified, while otpVerified keeps the null.
        return UserPreferenceResponse(
            id = json["id"].asString,
            firstName = json.optString("first_name") ?: "",
            lastName = json.optString("last_name") ?: "",
            email = json["email"].asString,
            phoneNumber = validations?.optJsonArray("phoneNumbersForUser")
                ?.firstOrNull()
                ?.let { context.deserialize<AXSAccountPhoneNumber>(it, AXSAccountPhoneNumber::class.java) },
            otpVerified = validations?.optBoolean("otp_verified"),
            emailVerified = validations?.optBoolean("email_verified") == true,
            marketingConsent = json.optBoolean("marketing_consent"),
            privacyPolicy = json.optString("privacy_policy"),
            termsConditions = json.optString("terms_conditions"),
            isNative = json["isNative"].asBoolean,
            communications = json["communications"].asJsonArray.mapNotNull {
                // mapNotNull drops entries that the context deserializes to null, such as JSON
                // null elements.
                context.deserialize<AXSUserProfile.CommunicationInfo>(it, AXSUserProfile.CommunicationInfo::class.java)
            },
            location = json.optJsonObject("location")?.let { deserializeLocation(it) },
            facebookSocial = social?.optJsonObject("facebook")?.let { deserializeSocial(it) },
            blizzardSocial = social?.optJsonObject("blizzard")?.let { deserializeSocial(it) },
            appleSocial = social?.optJsonObject("apple")?.let { deserializeSocial(it) },
            lastLogin = json.optString("last_login"),
            additionalProperties = attributes
        )
    }
}
