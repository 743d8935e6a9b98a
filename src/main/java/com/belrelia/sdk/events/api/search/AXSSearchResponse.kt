/*
 * Groups search results by kind; each group is nullable, so a response may omit events, performers
 * or venues.
 */
package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue

internal data class AXSSearchResponse(
    val events: AXSSearchResult<AXSEvent>?,
    val performers: AXSSearchResult<AXSArtist>?,
    val venues: AXSSearchResult<AXSVenue>?,
)
