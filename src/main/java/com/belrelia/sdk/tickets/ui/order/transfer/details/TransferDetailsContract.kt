/*
 * Declares the types passed between the transfer details screen and its view model. The screen
 * sends Recall as its only event, and reacts to the TransferRecalled effect by navigating back.
 * State holds the order, its tickets and the transfer recipient, and its pending state defaults to
 * PendingTransfer.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object TransferDetailsContract {
    sealed class Event : UIEvent {
        object Recall : Event()
    }

    sealed class RecallState {
        object Available : RecallState()
        object NotAvailable : RecallState()
        object InProgress : RecallState()
        /**
         * The error is nullable, so a failure may carry no cause.
         */
        data class Failed(val error: Throwable?) : RecallState()
    }

    /**
     * recallState is a StateFlow nested inside State, so collecting only the outer state does not
     * observe recall changes. Its default starts each new State at Available.
     */
    data class State(
        val order: AXSOrder,
        val tickets: List<AXSTicket> = emptyList(),
        val recipient: AXSTicketTransfer,
        val pendingState: PendingState = PendingState.PendingTransfer,
        val recallState: StateFlow<RecallState> = MutableStateFlow<RecallState>(RecallState.Available),
    ) : UIState

    enum class PendingState {
        NotPending,
        PendingTransfer,
        PendingClaim;
    }

    enum class Effect : UIEffect {
        TransferRecalled,
    }
}
