/*
 * Returns the unified search host as ApiData: the QA5 resource when the environment is QA5,
 * otherwise production.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class UnifiedSearchHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        val hostUrl = when (apiDelegate.env) {
            // DEV1, STAGING and DISCOVERY_PROD have no search resource of their own and share
            // production with every other value.
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_unified_search_qa5)
            else -> context.getString(AppResources.string.axs_api_unified_search_production)
        }
        return hostUrl.asApiData()
    }

}
