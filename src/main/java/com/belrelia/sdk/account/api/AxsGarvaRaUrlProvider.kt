package com.belrelia.sdk.account.api

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.managers.UrlManager

/**
 * Builds the urls of the fan account pages: a page path on the fan account [host] (per
 * environment and region), shown in the skin the host app configured
 * ([AXSSdk.Config.garvaRaSkin]).
 */
internal class AxsGarvaRaUrlProvider(
    private val host: HostResolver,
    private val config: AXSSdk.Config,
    private val urlManager: UrlManager,
) {

    /** The fan account page at [endpoint] (a path such as "account") on the fan account host. */
    fun customUrl(endpoint: String): String =
        urlManager.addQueryParameters(host.buildUrl(endpoint).url, PARAM_SKIN to config.garvaRaSkin)

    /** The fan account page that registers a wristband to the fan. */
    fun wristbandRegistrationUrl(): String = customUrl(WRISTBAND_REGISTRATION)

    private companion object {
        const val PARAM_SKIN = "skin"
        const val WRISTBAND_REGISTRATION = "wristband/registration"
    }
}
