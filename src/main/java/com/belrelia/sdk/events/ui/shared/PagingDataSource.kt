package com.belrelia.sdk.events.ui.shared

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * Pages of items fetched by [fetchData] (page number from 1, page size). Each response gives its
 * items through [getResponseListOfItems] and the number of all matches through
 * [getResponseTotalNumOfItems], which is also reported to [onResultsCountChanged]. Paging stops
 * once every match is loaded or a page comes back empty.
 */
class PagingDataSource<Response : Any, Item : Any>(
    private val getResponseListOfItems: Response.() -> List<Item>,
    private val getResponseTotalNumOfItems: Response.() -> Int,
    private val onResultsCountChanged: (Int) -> Unit = {},
    private val fetchData: (page: Int, pageSize: Int) -> AXSPendingResult<Response>,
) : PagingSource<Int, Item>() {

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Item>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Item> {
        val page = params.key ?: FIRST_PAGE
        return fetchData(page, params.loadSize).execute().fold(
            onSuccess = { response ->
                val items = response.getResponseListOfItems()
                val total = response.getResponseTotalNumOfItems()
                onResultsCountChanged(total)
                // Pages before this one were full, so this many matches are loaded now.
                val loaded = (page - FIRST_PAGE) * params.loadSize + items.size
                LoadResult.Page(
                    data = items,
                    prevKey = if (page > FIRST_PAGE) page - 1 else null,
                    nextKey = if (items.isNotEmpty() && loaded < total) page + 1 else null,
                )
            },
            onFailure = { error -> LoadResult.Error(error) },
        )
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
