package com.belrelia.sdk.regions.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall

/**
 * Calls of the locales API; each call builds its request when it runs.
 */
class LocalesRepository(private val localesApi: LocalesApi) {

    fun getLocales(): AXSCall<CountriesData, AXSApiError> = AXSCall { localesApi.getLocales() }
}
