/*
 * Resolves the GarvaRa base URL. The no-argument getApiData chooses between the QA5 and production
 * resources by environment. The region overload first tries a region-specific production URL and
 * falls back to the environment-based result.
 */
package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.AppResources
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.shared.models.AXSEnvironment
import com.belrelia.sdk.shared.models.AXSRegionData

internal class GarvaRaHostResolver(
    private val context: Context,
    private val apiDelegate: ApiDelegate
) : HostResolver() {

    override fun getApiData(): ApiData {
        val url = when (apiDelegate.env) {
            AXSEnvironment.QA5 -> context.getString(AppResources.string.axs_url_garvara_qa5)
            else -> context.getString(AppResources.string.axs_url_garvara_production)
        }
        return url.asApiData()
    }


    /**
     * UK, JP and AU map to their production URLs whatever the environment: with env QA5 and region
     * JP, the JP production URL is returned. Any other region yields null, so the elvis falls back
     * to getApiData().
     */
    override fun getApiData(region: AXSRegionData) = when (region) {
        AXSRegionData.UK -> context.getString(AppResources.string.axs_url_garvara_production_uk)
        AXSRegionData.JP -> context.getString(AppResources.string.axs_url_garvara_production_jp)
        AXSRegionData.AU -> context.getString(AppResources.string.axs_url_garvara_production_au)
        else -> null
    }?.asApiData() ?: getApiData()

}
