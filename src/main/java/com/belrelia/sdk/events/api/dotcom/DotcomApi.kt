/*
 * Builds, but does not send, the dotcom host's requests; each AXSRequest is passed through
 * ApiHelper.addRequiredParameters with the delegate before it is returned. The two listing calls
 * differ only in their filter map and both go through getEvents, which adds paging, while the
 * single lookups put the id in the path instead. Answers are parsed by the injected jsonParser
 * into the requested class, and errors by the default reader.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/**
 * The dotcom host's event listings, one page at a time. Pages are numbered from 1.
 */
internal class DotcomApi(
    private val host: HostResolver,
    private val apiDelegate: ApiDelegate,
    internal val jsonParser: JsonParser,
) {

    /**
     * A page of the events of one performer, ordered by [sortOrder]; [location] is sent for
     * ordering by distance.
     */
    fun getEventsForArtist(
        artistId: String,
        sortOrder: List<AXSSortOrder>,
        location: AXSLocation?,
        page: Int,
        pageSize: Int,
    ): AXSRequest<AXSEventsResponse, AXSApiError> = getEvents(
        buildMap {
            // The performer id is always sent; the other filters are added only when present.
            put(PARAM_PERFORMER_ID, artistId)
            // Sort orders are sent as their lowercase names, in list order, joined by commas with
            // no spaces; an empty list leaves sortBy out entirely.
            if (sortOrder.isNotEmpty()) put(PARAM_SORT_BY, sortOrder.joinToString(",") { it.name.lowercase() })
            // Each coordinate is added on its own: a location with a latitude but no longitude
            // sends only "lat", and a latitude of 40.5 is sent as "40.5".
            location?.latitude?.let { put(PARAM_LATITUDE, it.toString()) }
            location?.longitude?.let { put(PARAM_LONGITUDE, it.toString()) }
        },
        page,
        pageSize,
    )

    /** A page of the upcoming events at one venue, soonest first. */
    fun getEventsForVenue(venueId: String, page: Int, pageSize: Int): AXSRequest<AXSEventsResponse, AXSApiError> =
        getEvents(mapOf(PARAM_VENUE_ID to venueId), page, pageSize)

    /** One event by its id. */
    fun getEvent(eventId: String): AXSRequest<AXSEvent, AXSApiError> = ApiHelper.addRequiredParameters(
        AXSRequest(
            url = host.buildUrl("$PATH_EVENTS/$eventId", API_VERSION),
            method = AXSRequest.Method.GET,
            parser = { jsonParser.parseJson(it, AXSEvent::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ),
        apiDelegate,
    )

    /** One performer by its id. */
    fun getArtist(artistId: String): AXSRequest<AXSArtist, AXSApiError> = ApiHelper.addRequiredParameters(
        AXSRequest(
            url = host.buildUrl("$PATH_PERFORMERS/$artistId", API_VERSION),
            method = AXSRequest.Method.GET,
            parser = { jsonParser.parseJson(it, AXSArtist::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ),
        apiDelegate,
    )

    /**
     * Map plus keeps the right-hand value on a duplicate key, so page and pageSize always win over
     * a filter entry of the same name. Neither number is checked, so zero or negative values go
     * out as given.
     */
    private fun getEvents(filter: Map<String, String>, page: Int, pageSize: Int): AXSRequest<AXSEventsResponse, AXSApiError> =
        ApiHelper.addRequiredParameters(
            AXSRequest(
                url = host.buildUrl(PATH_EVENTS, API_VERSION),
                method = AXSRequest.Method.GET,
                params = filter + mapOf(PARAM_PAGE to page.toString(), PARAM_PAGE_SIZE to pageSize.toString()),
                parser = { jsonParser.parseJson(it, AXSEventsResponse::class) },
                errorParser = AXSRequest.defaultErrorReader,
            ),
            apiDelegate,
        )

    companion object {
        private const val PATH_EVENTS = "events"
        private const val PATH_PERFORMERS = "performers"
        // Every request of this class uses this version in its url.
        private const val API_VERSION = "v2"
        private const val PARAM_PERFORMER_ID = "performerId"
        private const val PARAM_VENUE_ID = "venueId"
        private const val PARAM_SORT_BY = "sortBy"
        private const val PARAM_LATITUDE = "lat"
        private const val PARAM_LONGITUDE = "long"
        private const val PARAM_PAGE = "page"
        private const val PARAM_PAGE_SIZE = "pageSize"
    }
}
