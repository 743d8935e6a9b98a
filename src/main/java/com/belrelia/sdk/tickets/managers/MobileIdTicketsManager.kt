/*
 * Adapts the base manager to a single order. The order's member id, mobile id and region become
 * one FlashOrderData, and each barcode is exposed as the bare Bitmap.
 */
package com.belrelia.sdk.tickets.managers

import android.graphics.Bitmap

import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.time.TimeProvider

class MobileIdTicketsManager(
    profileManager: ProfileManager,
    barcodeManager: BarcodeManager,
    flashAccountsManager: FlashAccountsManager,
    timeProvider: TimeProvider
) : MobileIdBaseManager<MobileIdTicketsManager.FlashOrderData, Bitmap>(
        profileManager = profileManager,
        barcodeManager = barcodeManager,
        timeProvider = timeProvider,
        flashAccountsManager = flashAccountsManager
    ) {

    /**
     * An order that lacks a member id or a mobile id is ignored, which leaves the previous data
     * and barcodes in place. The ids are widened to Long for the base class.
     */
    fun setData(order: AXSOrder) = apply {
        val memberId = order.memberId
        if (memberId != null) {
            val mobileId = order.mobileId
            if (mobileId != null) {
                super.setData(listOf(FlashOrderData(memberId.toLong(), mobileId.toLong(), order.region)))
            }
        }
    }

    override fun getMemberId(item: FlashOrderData) = item.memberId
    override fun getMobileId(item: FlashOrderData) = item.mobileId
    override fun getRegion(item: FlashOrderData) = item.region
    /**
     * On reload, each returned account maps back to the same triple, so the reloaded list can hold
     * several entries.
     */
    override fun mapUserToData(item: AXSFlashUser) = FlashOrderData(item.memberId, item.mobileId, item.region)
    override fun getItemData(item: FlashOrderData, barcode: Bitmap) = barcode

    data class FlashOrderData(
        val memberId: Long,
        val mobileId: Long,
        val region: AXSRegionData
    )
}
