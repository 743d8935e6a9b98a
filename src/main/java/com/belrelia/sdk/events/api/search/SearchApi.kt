/*
 * Builds the request for one page of search; both modes send the same fields (query, categories by
 * their API names, coordinates, start date, page and page size), but legacy mode puts them as
 * query parameters of a GET to version v1, while the unified search posts them as a JSON body to
 * version v2. Both requests get the same parser into AXSSearchResponse and the same error reader,
 * and both pass through ApiHelper.addRequiredParameters with apiDelegate before they are returned.
 */
package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.time.TimeProvider

/**
 * Search for events, performers and venues on the search host [host]: the unified search, or the
 * batch host in [legacyMode], which takes the search as query parameters instead of a JSON body.
 * Only events from the current time on are asked for. Pages are numbered from 1.
 */
internal class SearchApi(
    private val host: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val legacyMode: Boolean,
    private val timeProvider: TimeProvider,
    internal val jsonParser: JsonParser,
) {

    /** One page of what matches [query] in the given [categories] (all when empty), near [location] if given. */
    fun search(
        query: String,
        categories: List<AXSEventCategory>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSRequest<AXSSearchResponse, AXSApiError> {
        // Formatted once per call and used by both modes; it may be null, in which case the legacy
        // request leaves the parameter out and the body carries null.
        val startDate = timeProvider.currentTime.format(AXSTime.dateFormat)
        // Only how the fields travel differs between the branches; the values they carry are the
        // same.
        val request = if (legacyMode) {
            AXSRequest(
                url = host.buildUrl(PATH_SEARCH, LEGACY_API_VERSION),
                method = AXSRequest.Method.GET,
                params = buildMap {
                    // The query is sent as given, even when empty.
                    put(PARAM_QUERY, query)
                    // Leaving the parameter out is how all categories are asked for; e.g. Music
                    // and ArtsAndFamily are sent as "Music,Arts & Family".
                    if (categories.isNotEmpty()) {
                        put(PARAM_CATEGORIES, categories.joinToString(",") { EventCategorySerializer.apiName(it) })
                    }
                    // Each coordinate is added on its own, so a location with only a latitude
                    // sends only "lat".
                    location?.latitude?.let { put(PARAM_LATITUDE, it.toString()) }
                    location?.longitude?.let { put(PARAM_LONGITUDE, it.toString()) }
                    startDate?.let { put(PARAM_START_DATE, it) }
                    // Page and page size are sent as given, with no range check.
                    put(PARAM_PAGE, page.toString())
                    put(PARAM_PAGE_SIZE, pageSize.toString())
                },
                parser = { jsonParser.parseJson(it, AXSSearchResponse::class) },
                errorParser = AXSRequest.defaultErrorReader,
            )
        } else {
            // The body carries the same values as the legacy parameters, under SearchPayload's
            // property names.
            AXSRequest(
                url = host.buildUrl(PATH_SEARCH, API_VERSION),
                method = AXSRequest.Method.POST,
                body = jsonParser.toJson(
                    SearchPayload(
                        query = query,
                        categories = categories,
                        latitude = location?.latitude,
                        longitude = location?.longitude,
                        startDate = startDate,
                        page = page,
                        pageSize = pageSize,
                    )
                ),
                contentType = CONTENT_TYPE_JSON,
                parser = { jsonParser.parseJson(it, AXSSearchResponse::class) },
                errorParser = AXSRequest.defaultErrorReader,
            )
        }
        // The required parameters are added last, on top of the request of either mode.
        return ApiHelper.addRequiredParameters(request, apiDelegate)
    }

    /** The unified search's body; its categories are written by [EventCategorySerializer]. */
    private data class SearchPayload(
        val query: String,
        val categories: List<AXSEventCategory>,
        val latitude: Double?,
        val longitude: Double?,
        val startDate: String?,
        val page: Int,
        val pageSize: Int,
    )

    /**
     * Both modes share PATH_SEARCH and differ only in the version.
     */
    companion object {
        private const val PATH_SEARCH = "search"
        private const val API_VERSION = "v2"
        private const val LEGACY_API_VERSION = "v1"
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val PARAM_QUERY = "q"
        private const val PARAM_CATEGORIES = "majorCategories"
        private const val PARAM_LATITUDE = "lat"
        private const val PARAM_LONGITUDE = "long"
        private const val PARAM_START_DATE = "startDate"
        private const val PARAM_PAGE = "page"
        private const val PARAM_PAGE_SIZE = "pageSize"
    }
}
