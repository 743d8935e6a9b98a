package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData

class BrandingManager(
    private val appInfoManager: AppInfoManager,
    private val featureFlagManager: FeatureFlagManager,
) {
    /**
     * False when the flag data is absent or the app is not the AXS app.
     */
    fun isAxsBrandingRequired(region: AXSRegionData): Boolean {
        return featureFlagManager.getFeatureData(FeatureFlag.BrandBarcode::class)
            ?.contains(region) == true && appInfoManager.isAxsApp
    }

    fun isAxsBrandingRequired(order: AXSOrder): Boolean {
        // Only Veritix orders can have their e-ticket branding restricted
        return isAxsBrandingRequired(order.region) &&
            order.takeIf { it.system == AXSOrder.System.Veritix }
                ?.let { !isETicketBrandingRestricted(it.contextId) }
                ?: true
    }

    /**
     * Null or empty context ids are never restricted, and a missing flag set also means
     * unrestricted.
     */
    private fun isETicketBrandingRestricted(eTicketContextId: String?): Boolean {
        return eTicketContextId?.takeIf { it.isNotEmpty() }
            ?.let { featureFlagManager.getFeatureData(FeatureFlag.RestrictedETicketContexts::class)?.contains(it) }
            ?: false
    }

    // r13yours: the offline mobile-id barcodes of the your events screen.
    /** Whether the barcodes of [users] carry the brand: when any user's region requires it. */
    fun getBranding(users: List<AXSFlashUser>): Boolean =
        users.any { isAxsBrandingRequired(it.region) }
}
