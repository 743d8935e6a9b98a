package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.ui.shared.PagingDataSource
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import app.core2.a_2
import x2.H_2
import x2.i0_2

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
    ) = a_2().let { placeholderManager ->
        H_2(
            i0_2({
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
            }, null),
            placeholderManager
        ).e
    }

    /**
     * Same paging setup as the artist list, keyed by venue id only, with no sort or location.
     */
    fun getEventsForVenue(
        venueId: String,
        onResultsCountChanged: (Int) -> Unit = {}
    ) = a_2().let { placeholderManager ->
        H_2(
            i0_2({
                PagingDataSource(
                    getResponseListOfItems = { results },
                    getResponseTotalNumOfItems = { total },
                    onResultsCountChanged = onResultsCountChanged,
                    fetchData = { page, pageSize ->
                        searchManager.getEventsForVenue(page, pageSize, venueId)
                    }
                )
            }, null),
            placeholderManager
        ).e
    }
}
