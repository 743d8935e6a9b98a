package com.belrelia.sdk.events.api.batch

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSLocation
import java.io.InputStream

/**
 * The batch host's featured events and series, near a location when one is given.
 */
internal class BatchApi(
    private val host: HostResolver,
    private val apiDelegate: ApiDelegate,
    internal val jsonParser: JsonParser,
) {

    /** The featured items; [location] narrows them to its surroundings. */
    fun getFeaturedEvents(location: AXSLocation?): AXSRequest<FeaturedEventsResponse, AXSApiError> =
        ApiHelper.addRequiredParameters(
            AXSRequest(
                url = host.buildUrl(PATH_FEATURED, API_VERSION),
                method = AXSRequest.Method.GET,
                params = buildMap {
                    location?.latitude?.let { put(PARAM_LATITUDE, it.toString()) }
                    location?.longitude?.let { put(PARAM_LONGITUDE, it.toString()) }
                },
                parser = { readResponse(this, it) },
                errorParser = AXSRequest.defaultErrorReader,
            ),
            apiDelegate,
        )

    companion object {
        private const val PATH_FEATURED = "featured"
        private const val API_VERSION = "v1"
        private const val PARAM_LATITUDE = "lat"
        private const val PARAM_LONGITUDE = "long"

        /** Reads a featured events answer with the parser of [api]. */
        @JvmStatic
        fun readResponse(api: BatchApi, input: InputStream): FeaturedEventsResponse =
            api.jsonParser.parseJson(input, FeaturedEventsResponse::class)
    }
}
