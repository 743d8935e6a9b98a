package com.belrelia.sdk.location.api

import com.belrelia.sdk.shared.models.AXSLocation

/**
 * The locations a location search found, in the order the search returned them.
 */
data class LocationsResponse(val results: List<AXSLocation>)
