/*
 * Gson deserializer that builds a FlashSeatsPreferencesResponse from the members array of a JSON
 * object. Each element becomes one FlashUserProfileInfo, in array order. Member id, mobile id,
 * email and region are required, and first and last name default to empty strings.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSRegionData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FlashUsersResponseDeserializer : JsonDeserializer<FlashSeatsPreferencesResponse> {
    override fun deserialize(
        root: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): FlashSeatsPreferencesResponse = FlashSeatsPreferencesResponse().apply {
        // A missing members key or a non-array value makes the call throw before anything is
        // added.
        addAll(
            root.asJsonObject["members"].asJsonArray.map {
                val json = it.asJsonObject
                val name = json["name"].asJsonObject
                // One region string fills both regionId and the region parsed by
                // AXSRegionData.fromRegionId.
                val region = json["region"].asString

                FlashUserProfileInfo(
                    memberId = json["memberId"].asLong,
                    mobileId = json["mobileId"].asLong,
                    email = json["email"].asString,
                    region = AXSRegionData.fromRegionId(regionId = region),
                    regionId = region,
                    firstName = name.optString("first") ?: "",
                    lastName = name.optString("last") ?: "",
                )
            }
        )
    }
}
