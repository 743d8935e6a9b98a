/*
 * Turns the ApiDelegate environment into the login service base URL, looked up in string resources
 * and wrapped with asApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class LoginHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // The env is evaluated on every getApiData call. Four environments have dedicated login
        // resources, and anything unlisted resolves to the production one.
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_login_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_login_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_login_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_login_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_login_production)
        }
        return url.asApiData()
    }

}
