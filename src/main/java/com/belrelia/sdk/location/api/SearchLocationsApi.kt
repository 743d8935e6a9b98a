package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

/**
 * Location search on the search host [baseUrl] (the unified or the batch search, as the feature
 * flag picked): the [GetLocationsPayload] is posted as JSON and the answer read as a
 * [LocationsResponse].
 */
class SearchLocationsApi(
  private val baseUrl: HostResolver,
  private val apiDelegate: ApiDelegate,
  val parser: JsonParser,
) {
  companion object {
    private const val API_VERSION = "v1"
  }

  /** Search locations matching [payload]. POST /v1/locations on the search host. */
  fun getLocations(payload: GetLocationsPayload): AXSRequest<LocationsResponse, AXSApiError> {
    val req =
      AXSRequest<LocationsResponse, AXSApiError>(
        url = baseUrl.buildUrl("locations", API_VERSION),
        method = AXSRequest.Method.POST,
        body = parser.toJson(payload),
        contentType = "application/json",
        parser = { s -> parser.parseJson(s, LocationsResponse::class) },
        errorParser = AXSRequest.defaultErrorReader,
      )
    return ApiHelper.addRequiredParameters(req, apiDelegate)
  }
}
