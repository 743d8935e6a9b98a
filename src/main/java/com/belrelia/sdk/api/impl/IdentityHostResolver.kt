/*
 * Maps the environment from ApiDelegate to the identity service base URL held in string resources
 * and returns it as ApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class IdentityHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // The env is read on each call rather than cached at construction. DEV1, STAGING and
        // DISCOVERY_PROD each have their own resource, and every other value falls to production.
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_identity_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_identity_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_identity_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_identity_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_identity_production)
        }
        return url.asApiData()
    }

}
