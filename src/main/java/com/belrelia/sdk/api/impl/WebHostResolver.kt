/*
 * Finds the web base URL for the environment reported by ApiDelegate, reading it from string
 * resources and returning it as ApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class WebHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // Four named environments each use their own web resource. Any other AXSEnvironment value,
        // present or added later, resolves to the production web URL.
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_web_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_web_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_web_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_web_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_web_production)
        }
        return url.asApiData()
    }

}
