package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.events.api.search.AXSSearchResponse
import com.belrelia.sdk.events.api.search.SearchRepository
import com.belrelia.sdk.events.cache.SeriesCache
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSFeaturedItem
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.time.TimeProvider

/**
 * Event searches for the SDK's screens and its host. Each result is a page of events with the
 * total number of matches.
 */
class SearchManager internal constructor(
    private val searchRepository: SearchRepository,
    private val seriesCache: SeriesCache,
    private val timeProvider: TimeProvider,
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

    /** One event by its id. */
    fun getEventById(eventId: String): AXSPendingResult<AXSEvent> =
        AXSPendingResult { searchRepository.getEvent(eventId).toResult() }

    /** One performer by its id. */
    fun getArtistById(artistId: String): AXSPendingResult<AXSArtist> =
        AXSPendingResult { searchRepository.getArtist(artistId).toResult() }

    /**
     * The performer's first event in the listing's own order, as a list of at most one event;
     * an empty list when the performer has no upcoming event.
     */
    suspend fun getArtistMostPopularEvent(artistId: String): Result<List<AXSEvent>> =
        searchRepository.getEventsForArtist(artistId, listOf(), null, page = 1, pageSize = 1).toResult()
            .map { response -> response.results }

    // r12events: search and featured items, over the search and batch APIs of SearchRepository
    /**
     * One page (numbered from 1) of the events, performers and venues matching [query], in
     * [categories] (all when empty), near [location] when given.
     */
    internal fun search(
        query: String,
        categories: List<AXSEventCategory>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSPendingResult<AXSSearchResponse> = AXSPendingResult {
        searchRepository.search(query, categories, location, page, pageSize).toResult()
    }

    /**
     * The featured events and series, near [location] when given, without those that started
     * before today. The featured series are kept in [SeriesCache], so the series screen finds
     * them by id.
     */
    fun getFeaturedItems(location: AXSLocation? = null): AXSPendingResult<List<AXSFeaturedItem>> = AXSPendingResult {
        searchRepository.getFeaturedEvents(location).toResult().map { response ->
            response.items
                .filter { item -> item.startTime?.let { !timeProvider.isBeforeToday(it) } ?: true }
                .onEach { item -> if (item is AXSFeaturedItem.Series) seriesCache.put(item.series) }
        }
    }
}
