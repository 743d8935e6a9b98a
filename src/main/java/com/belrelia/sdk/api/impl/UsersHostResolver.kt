/*
 * Maps the ApiDelegate environment to the user service base URL stored in string resources and
 * returns it through asApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class UsersHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // Read on every call. DEV1, STAGING and DISCOVERY_PROD have dedicated user resources
        // alongside QA5, and every other environment falls through to production.
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_user_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_user_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_user_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_user_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_user_production)
        }
        return url.asApiData()
    }

}
