/*
 * Turns the flat JSON body of an IP geolocation lookup into a GetLocationByIpResponse holding one
 * AXSLocation, with fields read through the opt helpers rather than direct Gson getters.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.optDouble
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSLocation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GetLocationByIpDeserializer : JsonDeserializer<GetLocationByIpResponse> {
  override fun deserialize(
    root: JsonElement,
    typeOfT: Type?,
    context: JsonDeserializationContext,
  ): GetLocationByIpResponse {
    // Throws if the root is not a JSON object, because asJsonObject does not convert other element
    // types.
    val json = root.asJsonObject
    // The response keys differ from the model's names: countryCode becomes country and
    // stateProvince becomes state.
    val country = json.optString("countryCode")
    val state = json.optString("stateProvince")
    val city = json.optString("city")
    val latitude = json.optDouble("latitude")
    val longitude = json.optDouble("longitude")

    val result =
      AXSLocation(
        latitude = latitude,
        longitude = longitude,
        country = country,
        state = state,
        city = city,
      )

    return GetLocationByIpResponse(result)
  }
}
