/*
 * Produces the unified API host for the environment that ApiDelegate reports, read from string
 * resources and converted through asApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class UnifiedHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // QA5, DEV1, STAGING and DISCOVERY_PROD map one-to-one onto their own resources. Any other
        // environment resolves to the production host, and the value is re-read on every call.
        val hostUrl = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_unified_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_unified_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_unified_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_unified_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_unified_production)
        }
        return hostUrl.asApiData()
    }

}
