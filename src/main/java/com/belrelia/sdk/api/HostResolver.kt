package com.belrelia.sdk.api

import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * Gives the base URL (and, for some hosts, the SDK token to use there) of one backend API for
 * the configured environment, and builds endpoint URLs on it.
 */
public abstract class HostResolver {

    /** Base URL of an API, with the SDK token the host needs when it differs from the default. */
    public data class ApiData(
        val url: String,
        val sdkToken: String? = null,
    )

    /** Host data for the current environment. */
    public abstract fun getApiData(): ApiData

    /** Host data for a region; hosts without regional variants use the environment's. */
    public open fun getApiData(region: AXSRegionData): ApiData = getApiData()

    /**
     * Endpoint [path] on this host, under the API [version] segment when one is given
     * (`https://host/v1/path`).
     */
    public fun buildUrl(path: String, version: String? = null, region: AXSRegionData? = null): ApiData {
        val base = (region?.let { getApiData(it) } ?: getApiData())
        val root = base.url.trimEnd('/')
        val url = listOfNotNull(root, version?.trim('/'), path.trimStart('/')).joinToString("/")
        return base.copy(url = url)
    }

    protected fun String.asApiData(): ApiData = ApiData(url = this)
}
