/*
 * Produces one barcode per account, with the account itself as the source item. Each code is
 * paired with its account and a flag telling whether the COVID agreement still has to be shown.
 */
package com.belrelia.sdk.tickets.managers

import android.graphics.Bitmap

import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.time.TimeProvider

class MobileIdUserManager internal constructor(
    profileManager: ProfileManager,
    barcodeManager: BarcodeManager,
    flashAccountManager: FlashAccountsManager,
    private val accountCovidManager: AccountCovidManager,
    timeProvider: TimeProvider
) : MobileIdBaseManager<AXSFlashUser, FlashUserBarcode>(
        profileManager = profileManager,
        barcodeManager = barcodeManager,
        timeProvider = timeProvider,
        flashAccountsManager = flashAccountManager
    ) {

    override fun mapUserToData(item: AXSFlashUser): AXSFlashUser = item
    override fun getItemData(item: AXSFlashUser, barcode: Bitmap): FlashUserBarcode {
        // The flag is checked on every recompute, so a saved agreement shows up as soon as refresh
        // re-runs the barcode flow.
        return FlashUserBarcode(
            barcode = barcode,
            user = item,
            covidAgreementRequired = accountCovidManager.shouldShowCovidAgreement(item)
        )
    }

    override fun getMemberId(item: AXSFlashUser) = item.memberId
    override fun getMobileId(item: AXSFlashUser) = item.mobileId
    override fun getRegion(item: AXSFlashUser) = item.region

    /**
     * The refresh makes the flow rebuild its items, which picks up the agreement's new state.
     */
    fun saveCovidAgreement(user: AXSFlashUser) = accountCovidManager.saveCovidAgreement(user).also { refresh() }
}
