package com.belrelia.sdk.tickets.ui.order.transfer.success

import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The screen shown once tickets are transferred: to whom ([State.recipient], texted when
 * [State.isPhone]) and how many.
 */
object TransferSuccessContract {
    data class State(
        val isPhone: Boolean,
        val ticketsCount: Int,
        val recipient: AXSTransferRecipient,
    ) : UIState

    sealed class Event : UIEvent {
        /** The button that opens the user's transfers. */
        data object ViewTransfers : Event()

        /** Closes the flow. */
        data object Done : Event()
    }

    sealed class Effect : UIEffect {
        data object ShowTransfers : Effect()
        data object Close : Effect()
    }

    /** Messages to the screens that show the user's events. */
    sealed class Message : UIMessage {
        /** Open the transferred tickets. */
        data object ViewTransfers : Message()
    }
}
