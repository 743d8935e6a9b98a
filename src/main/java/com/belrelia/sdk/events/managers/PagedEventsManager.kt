package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.ui.shared.PagingDataSource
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
        onResultsCountChanged: (Int) -> Unit = {}
    ) = Pager(PAGING_CONFIG) {
                // Each page exposes its items through results and the overall count through total,
                // so paging can stop once total items are loaded.
                PagingDataSource(
                    getResponseListOfItems = { results },
                    getResponseTotalNumOfItems = { total },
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
        onResultsCountChanged: (Int) -> Unit = {}
    ) = Pager(PAGING_CONFIG) {
                PagingDataSource(
                    getResponseListOfItems = { results },
                    getResponseTotalNumOfItems = { total },
                    onResultsCountChanged = onResultsCountChanged,
                    fetchData = { page, pageSize ->
                        searchManager.getEventsForVenue(page, pageSize, venueId)
                    }
                )
        }.flow

    private companion object {
        /** Pages are requested by number, so every page, the first too, has the same size. */
        const val PAGE_SIZE = 20
        val PAGING_CONFIG = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)
    }
}
