package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.events.api.dotcom.DotcomApi
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/**
 * The event searches of the SDK as deferred calls; paged event listings come from the dotcom API.
 */
internal class SearchRepository(
    private val dotcomApi: DotcomApi,
) {

    fun getEventsForArtist(
        artistId: String,
        sortOrder: List<AXSSortOrder>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSCall<AXSEventsResponse, AXSApiError> =
        AXSCall { dotcomApi.getEventsForArtist(artistId, sortOrder, location, page, pageSize) }

    fun getEventsForVenue(venueId: String, page: Int, pageSize: Int): AXSCall<AXSEventsResponse, AXSApiError> =
        AXSCall { dotcomApi.getEventsForVenue(venueId, page, pageSize) }

    fun getEvent(eventId: String): AXSCall<AXSEvent, AXSApiError> = AXSCall { dotcomApi.getEvent(eventId) }

    fun getArtist(artistId: String): AXSCall<AXSArtist, AXSApiError> = AXSCall { dotcomApi.getArtist(artistId) }
}
