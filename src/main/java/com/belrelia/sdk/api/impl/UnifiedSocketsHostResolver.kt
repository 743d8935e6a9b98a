/*
 * Chooses the unified sockets base URL from the ApiDelegate environment and returns it as ApiData.
 * Only two socket resources are used here: the QA5 one and the production one.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class UnifiedSocketsHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        val hostUrl = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_unified_sockets_qa5)
            // As a result, QA5, DEV1 and STAGING all point at the same socket host.
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_unified_sockets_qa5) // No stage sockets
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_unified_sockets_qa5) // No stage sockets
            // DISCOVERY_PROD is listed separately but reads the same production resource as the
            // else branch, so removing this line would not change its result.
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_unified_sockets_production)
            else -> context.getString(AppResources.string.axs_api_unified_sockets_production)
        }
        return hostUrl.asApiData()
    }

}
