package com.belrelia.sdk.tickets.ui.mobileid

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.tickets.managers.FlashUserBarcode
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow

/**
 * The mobile-id screen: a page per linked flash account with its barcode, under the user's name.
 */
object MobileIdBarcodeContract {

    data class State(
        /** Null until the barcodes are generated. */
        val barcodes: Flow<List<FlashUserBarcode>?>,
        val name: String = "",
        val showBranding: Boolean = true,
    ) : UIState

    sealed class Event : UIEvent {
        object RefreshBarcodes : Event()
        data class ChangeActiveBarcode(val barcode: FlashUserBarcode) : Event()
        data class SaveCovidAgreement(val user: AXSFlashUser) : Event()
    }

    sealed class Effect : UIEffect {
        /** The page shown is of an account that must accept the covid agreement first. */
        data class ShowCovidAlert(val user: AXSFlashUser) : Effect()
        object DismissCovidAlert : Effect()
    }
}
