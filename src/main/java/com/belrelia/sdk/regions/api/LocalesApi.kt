/*
 * Builds, without sending, the GET request for the supported countries. The request parses JSON
 * into CountriesData, reads errors with the default error reader and has the required parameters
 * added from apiDelegate.
 */
package com.belrelia.sdk.regions.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

/**
 * The web host's list of supported countries with their legal links, locales and feature
 * switches.
 */
class LocalesApi(
    private val host: HostResolver,
    internal val jsonParser: JsonParser,
    private val apiDelegate: ApiDelegate,
) {

    fun getLocales(): AXSRequest<CountriesData, AXSApiError> = ApiHelper.addRequiredParameters(
        AXSRequest(
            url = host.buildUrl(PATH_LOCALES),
            method = AXSRequest.Method.GET,
            parser = { jsonParser.parseJson(it, CountriesData::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ),
        apiDelegate,
    )

    companion object {
        // Path on the web host; buildUrl is called with it alone, with no version.
        const val PATH_LOCALES = "mobile/locales"
    }
}
