/*
 * Looks up the message center base URL for the environment reported by ApiDelegate and returns it
 * as ApiData via asApiData.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class MessageCenterHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        // QA5, DEV1, STAGING and DISCOVERY_PROD each read their own resource. Any environment not
        // named here, including one added later to AXSEnvironment, gets the production message
        // center URL.
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_api_message_center_qa5)
            AXSEnvironment.DEV1 -> context.getString(AppResources.string.axs_api_message_center_dev1)
            AXSEnvironment.STAGING -> context.getString(AppResources.string.axs_api_message_center_staging)
            AXSEnvironment.DISCOVERY_PROD -> context.getString(AppResources.string.axs_api_message_center_discovery_prod)
            else -> context.getString(AppResources.string.axs_api_message_center_production)
        }
        return url.asApiData()
    }

}
