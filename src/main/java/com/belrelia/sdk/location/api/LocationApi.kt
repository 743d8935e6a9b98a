/*
 * Builds GET requests for the location endpoints without sending them. Each method resolves a v1
 * URL through hostResolver, pairs a success parser backed by parser.parseJson with the default
 * error reader, and returns the request as passed through ApiHelper.addRequiredParameters with
 * apiDelegate.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation

class LocationApi(
  private val apiDelegate: ApiDelegate,
  private val hostResolver: HostResolver,
  private val parser: JsonParser,
) {
  companion object {
    /**
     * Every URL in this class is built against this version.
     */
    private const val API_VERSION = "v1"
  }

  /** Fetch a single location by its ID. */
  fun getLocationById(locationId: Long): AXSRequest<AXSLocation, AXSApiError> {
    // The ID goes straight into the path, so ID 42 becomes cities/42.
    val url = hostResolver.buildUrl("cities/$locationId", API_VERSION)

    val req =
      AXSRequest<AXSLocation, AXSApiError>(
        url = url,
        method = AXSRequest.Method.GET,
        parser = { s -> parser.parseJson(s, AXSLocation::class) },
        errorParser = AXSRequest.defaultErrorReader,
      )
    // The caller gets the request returned by addRequiredParameters, not req itself.
    return ApiHelper.addRequiredParameters(req, apiDelegate)
  }

  /**
   * Resolve geo location based on client IP address.
   * GET /location/geo with respective host
   */
  fun lookupByIp(): AXSRequest<GetLocationByIpResponse, AXSApiError> {
    val url = hostResolver.buildUrl("location/geo", API_VERSION)

    val req =
      AXSRequest<GetLocationByIpResponse, AXSApiError>(
        url = url,
        method = AXSRequest.Method.GET,
        parser = { s -> parser.parseJson(s, GetLocationByIpResponse::class) },
        errorParser = AXSRequest.defaultErrorReader,
      )
    return ApiHelper.addRequiredParameters(req, apiDelegate)
  }
}
