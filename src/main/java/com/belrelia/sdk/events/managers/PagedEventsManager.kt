package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.events.ui.shared.PagingDataSource
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import androidx.paging.Pager
import androidx.paging.PagingConfig

/**
 * Builds paged event lists whose pages are fetched on demand from SearchManager.
 */
internal class PagedEventsManager(
    private val searchManager: SearchManager
) {

    /**
     * Sort order and optional location are passed to every page request, so each page follows the
     * same ordering.
     */
    fun getEventsForArtist(
        artistId: String,
        location: AXSLocation? = null,
        sortOrder: List<AXSSortOrder>,
        onResultsCountChanged: (Int) -> Unit = ::artistUnitCallback
    ) = Pager(PAGING_CONFIG) {
                // Each page exposes its items through results and the overall count through total,
                // so paging can stop once total items are loaded.
                PagingDataSource(
                    getResponseListOfItems = ::artistResults,
                    getResponseTotalNumOfItems = ::artistTotalCount,
                    onResultsCountChanged = onResultsCountChanged,
                    fetchData = { page, pageSize ->
                        searchManager.getEventsForArtist(artistId, sortOrder, location, page, pageSize)
                    }
                )
        }.flow

    /**
     * Same paging setup as the artist list, keyed by venue id only, with no sort or location.
     */
    fun getEventsForVenue(
        venueId: String,
        onResultsCountChanged: (Int) -> Unit = ::venueUnitCallback
    ) = Pager(PAGING_CONFIG) { venuePagingSource(onResultsCountChanged, venueId) }.flow

    /** The paging source of [getEventsForVenue]: the venue's events page by page. */
    internal fun venuePagingSource(onResultsCountChanged: (Int) -> Unit, venueId: String) =
                PagingDataSource(
                    getResponseListOfItems = ::venueResults,
                    getResponseTotalNumOfItems = ::venueTotalCount,
                    onResultsCountChanged = onResultsCountChanged,
                    fetchData = { page, pageSize ->
                        searchManager.getEventsForVenue(page, pageSize, venueId)
                    }
                )

    companion object {
        /** Pages are requested by number, so every page, the first too, has the same size. */
        private const val PAGE_SIZE = 20
        private val PAGING_CONFIG = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)

        /** The events of one page of an artist's list. */
        @JvmStatic
        fun artistResults(response: AXSEventsResponse): List<AXSEvent> = response.results

        /** The number of all events of an artist's list. */
        @JvmStatic
        fun artistTotalCount(response: AXSEventsResponse): Int = response.total

        /** The events of one page of a venue's list. */
        @JvmStatic
        fun venueResults(response: AXSEventsResponse): List<AXSEvent> = response.results

        /** The number of all events of a venue's list. */
        @JvmStatic
        fun venueTotalCount(response: AXSEventsResponse): Int = response.total

        /** The default count listener of an artist's list: the count is not used. */
        @JvmStatic
        fun artistUnitCallback(count: Int) = Unit

        /** The default count listener of a venue's list: the count is not used. */
        @JvmStatic
        fun venueUnitCallback(count: Int) = Unit
    }
}
