/*
 * Internal wrapper holding the list of venues parsed from a response.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.shared.models.AXSVenue

internal data class DotcomVenuesResponse(
    val venues: List<AXSVenue>
)
