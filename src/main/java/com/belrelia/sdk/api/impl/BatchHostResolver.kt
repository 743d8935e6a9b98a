/*
 * Picks the batch service base URL for the current ApiDelegate environment, reading it from
 * Android string resources on each getApiData call. For QA5 and DEV1 it also attaches the staging
 * environment's SDK token from the injected token map.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.TokenStore
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment

internal class BatchHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate,
    private val tokens: Map<AXSEnvironment, TokenStore>,
) : HostResolver() {

    override fun getApiData(): ApiData {
        when (apiDelegate.env) {
            // QA5 and DEV1 share the staging URL and borrow the sdkToken of the STAGING
            // TokenStore. The map must contain a STAGING entry, or the !! throws.
            AXSEnvironment.QA5, AXSEnvironment.DEV1 -> {
                return ApiData(
                    url = context.getString(AppResources.string.axs_api_batch_stage),
                    sdkToken = tokens[AXSEnvironment.STAGING]!!.sdkToken
                )
            }

            // STAGING uses the same URL but leaves sdkToken at its default.
            AXSEnvironment.STAGING -> {
                return ApiData(
                    url = context.getString(AppResources.string.axs_api_batch_stage),
                )
            }

            else -> {
                // DISCOVERY_PROD and any other unlisted environment land here.
                return ApiData(
                    url = context.getString(AppResources.string.axs_api_batch_production),
                )
            }
        }
    }

}
