package com.belrelia.sdk.tickets.ui.order.transfer.success

import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Message
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel

/**
 * Success of a transfer of [ticketsCount] tickets to [recipient]. View transfers tells the
 * events screens to show the transferred tickets: at once to those listening, and kept for the
 * one that opens next.
 */
class TransferSuccessViewModel internal constructor(
    private val isPhone: Boolean,
    private val ticketsCount: Int,
    private val recipient: AXSTransferRecipient,
    private val messageQueue: MessageQueue,
    ordersManager: OrdersManager,
) : BaseViewModel<State, Event, Effect>() {

    init {
        // The history is loaded again so the orders show the tickets as transferred.
        ordersManager.reload(force = true).execute(null)
    }

    override fun createInitialState(): State =
        State(isPhone = isPhone, ticketsCount = ticketsCount, recipient = recipient)

    override fun handleEvent(event: Event) {
        when (event) {
            Event.ViewTransfers -> {
                messageQueue.enqueue(Message.ViewTransfers)
                messageQueue.trySend(Message.ViewTransfers)
                setEffect { Effect.ShowTransfers }
            }
            Event.Done -> setEffect { Effect.Close }
        }
    }
}
