package com.belrelia.sdk.tickets.ui.order.wallet

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The screen that explains adding an order's tickets to the phone's wallet before it is done.
 */
object WalletExplanationContract {

    data class State(
        /** Null when the order history does not (or no longer) hold the order. */
        val order: AXSOrder?,
        val isAdding: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        object AddToWallet : Event()
        object Close : Event()
    }

    sealed class Effect : UIEffect {
        object Close : Effect()
    }

    /** Sent to whoever adds passes to the wallet (the host app or the order screen). */
    sealed class Message : UIMessage {
        data class AddToWallet(val order: AXSOrder) : Message()
    }
}
