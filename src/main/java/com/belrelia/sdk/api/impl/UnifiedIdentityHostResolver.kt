/*
 * Chooses the unified identity host from string resources according to the ApiDelegate environment
 * and returns it as ApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class UnifiedIdentityHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // Each of the four named environments has a matching resource. The else branch covers
        // every other AXSEnvironment value with the production host. Nothing is cached, so each
        // getApiData call reads env and the resource again.
        val hostUrl = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_unified_identity_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_unified_identity_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_unified_identity_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_unified_identity_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_unified_identity_production)
        }
        return hostUrl.asApiData()
    }

}
