package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.events.api.search.SearchRepository
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/**
 * Event searches for the SDK's screens and its host. Each result is a page of events with the
 * total number of matches.
 */
class SearchManager internal constructor(
    private val searchRepository: SearchRepository,
) : BaseManager() {

    /**
     * One page (numbered from 1) of a performer's events, ordered by [sortOrder]; [location]
     * matters when ordering by distance.
     */
    fun getEventsForArtist(
        artistId: String,
        sortOrder: List<AXSSortOrder>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSPendingResult<AXSEventsResponse> = AXSPendingResult {
        searchRepository.getEventsForArtist(artistId, sortOrder, location, page, pageSize).toResult()
    }

    /** One page (numbered from 1) of a venue's upcoming events. */
    fun getEventsForVenue(page: Int, pageSize: Int, venueId: String): AXSPendingResult<AXSEventsResponse> =
        AXSPendingResult { searchRepository.getEventsForVenue(venueId, page, pageSize).toResult() }
}
