/*
 * Turns an AXSProfileUpdateInfo into a snake_case JSON body whose keys match the ones
 * UserPreferenceResponseDeserializer reads. A null source becomes JSON null. Otherwise the names,
 * email, consent flag and accepted policy and terms values are written as flat properties. A
 * nested location object follows, and a nested social object is added when a linked account is
 * present.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class UserProfileInfoSerializer : JsonSerializer<AXSProfileUpdateInfo> {

    override fun serialize(
        src: AXSProfileUpdateInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        if (src == null) {
            return JsonNull.INSTANCE
        }

        return JsonObject().apply {
            addProperty("first_name", src.firstName)
            addProperty("last_name", src.lastName)
            addProperty("email", src.email)
            addProperty("marketing_consent", src.isMarketingConsent)
            addProperty("privacy_policy", src.acceptedPrivacyPolicyUrl)
            addProperty("terms_conditions", src.acceptedTermsUrl)

            // location is always written, even when src.location is null; its three members then
            // hold JSON null.
            add(
                "location",
                JsonObject().apply {
                    addProperty("postal_code", src.location?.postalCode)
                    addProperty("latitude", src.location?.lat)
                    addProperty("longitude", src.location?.lng)
                }
            )
            val facebookJson = src.facebookInfo?.let {
                JsonObject().apply {
                    addProperty("id", it.id)
                    addProperty("active", it.isActive)
                }
            }

            val blizzardJson = src.blizzardInfo?.let {
                JsonObject().apply {
                    addProperty("id", it.id)
                    addProperty("active", it.isActive)
                }
            }

            // social is added only when at least one account is set. The missing one becomes a
            // JSON null member, so linking only Facebook yields facebook data plus blizzard: null.
            if (facebookJson != null || blizzardJson != null) {

                add(
                    "social",
                    JsonObject().apply {
                        add("facebook", facebookJson)
                        add("blizzard", blizzardJson)
                    }
                )
            }
        }
    }
}
