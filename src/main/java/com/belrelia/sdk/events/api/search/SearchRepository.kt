package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.events.api.batch.BatchApi
import com.belrelia.sdk.events.api.batch.FeaturedEventsResponse
import com.belrelia.sdk.events.api.dotcom.DotcomApi
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/**
 * The event searches of the SDK as deferred calls; paged event listings come from the dotcom API,
 * free-text search from the search API and featured items from the batch API.
 */
internal class SearchRepository(
    private val searchApi: SearchApi,
    private val dotcomApi: DotcomApi,
    private val batchApi: BatchApi,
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

    // r12events: free-text search and featured items, over the search and batch APIs the Koin module passes
    fun search(
        query: String,
        categories: List<AXSEventCategory>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSCall<AXSSearchResponse, AXSApiError> =
        AXSCall { searchApi.search(query, categories, location, page, pageSize) }

    fun getFeaturedEvents(location: AXSLocation?): AXSCall<FeaturedEventsResponse, AXSApiError> =
        AXSCall { batchApi.getFeaturedEvents(location) }
}
