package com.belrelia.sdk.location.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.shared.models.AXSLocation

/**
 * Delivers locations: one by id or by the caller's IP ([LocationApi]), or a search
 * ([SearchLocationsApi]). The requests are built only when a call is executed.
 */
class LocationRepository(
  private val locationApi: LocationApi,
  private val searchLocationsApi: SearchLocationsApi,
) {

  fun getLocationById(id: Long): AXSCall<AXSLocation, AXSApiError> =
    AXSCall { locationApi.getLocationById(id) }

  fun getLocationByIP(): AXSCall<AXSLocation, AXSApiError> =
    AXSCall { locationApi.lookupByIp() }.map { it.location }

  /**
   * Up to [results] locations matching [query]; with a [location] that has coordinates, the
   * search is made around it.
   */
  fun getLocations(query: String?, location: AXSLocation?, results: Int): AXSCall<List<AXSLocation>, AXSApiError> =
    AXSCall {
      val latitude = location?.latitude
      val longitude = location?.longitude
      searchLocationsApi.getLocations(
        GetLocationsPayload(
          geo = if (latitude != null && longitude != null) GetLocationsPayload.Geo(latitude, longitude) else null,
          results = results,
          searchQuery = query,
        )
      )
    }.map { it.results }
}
