/*
 * Converts a location search response's results array into a LocationsResponse list of
 * AXSLocation, keeping the input order.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.shared.models.AXSLocation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LocationDeserializer : JsonDeserializer<LocationsResponse> {
  override fun deserialize(
    root: JsonElement,
    typeOfT: Type?,
    context: JsonDeserializationContext,
  ): LocationsResponse {
    // A missing or non-array results field throws, so the whole parse fails.
    val resultsArray = root.asJsonObject["results"].asJsonArray

    val results =
      resultsArray
        .map { it.asJsonObject }
        .map {
          // Each key read here must be present, or the parse throws. A localized object without an
          // en-US entry gives an empty string, and the coordinates come from the nested geo
          // object.
          AXSLocation(
            id = it["locationId"].asLong,
            city = it["cityNameLocalized"].asJsonObject.localized(),
            country = it["countryNameLocalized"].asJsonObject.localized(),
            state = it["stateNameLocalized"].asJsonObject.localized(),
            latitude = it["geo"].asJsonObject["latitude"].asDouble,
            longitude = it["geo"].asJsonObject["longitude"].asDouble,
          )
        }

    return LocationsResponse(results)
  }
}
