package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.api.tickets.RecallRequest
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.managers.OrderPatcher
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.RecallState
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One transfer of an order ([orderId], from the cached history): its recipient, the tickets sent
 * in it, and the recall, which takes the tickets back and marks them held again in the cached
 * order. Subclasses say which tickets of the order belong to the transfer.
 */
abstract class TransferDetailsViewModel internal constructor(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val orderPatcher: OrderPatcher,
    private val ticketsRepository: TicketsRepository,
) : BaseViewModel<State, Event, Effect>() {

    private val recallState = MutableStateFlow<RecallState>(RecallState.Available)

    /** Whether [ticket] was forwarded in the transfer shown. */
    protected abstract fun belongsToTransfer(ticket: AXSTicket): Boolean

    /** The order shown; throws when the cached history does not hold it. */
    private fun findOrder(): AXSOrder =
        requireNotNull(orderId?.let { ordersManager.getOrderById(it) }) { "No order $orderId in the order history" }

    override fun createInitialState(): State {
        val order = findOrder()
        val tickets = order.tickets.filter { it.forwardedTo != null && belongsToTransfer(it) }
        val recipient: AXSTicketTransfer = requireNotNull(tickets.firstOrNull()?.forwardedTo) {
            "No such transfer in order ${order.uniqueOrderId}"
        }
        return State(order = order, tickets = tickets, recipient = recipient, recallState = recallState)
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.Recall -> recall()
        }
    }

    private fun recall() {
        if (recallState.value == RecallState.InProgress || recallState.value == RecallState.NotAvailable) return
        val state = currentState
        recallState.value = RecallState.InProgress
        viewModelScope.launch {
            val ticketIds = state.tickets.map { it.id }
            val response = ticketsRepository.recallTransfer(
                RecallRequest(
                    orderId = state.order.uniqueOrderId,
                    ticketIds = ticketIds,
                    transferActionId = state.recipient.transferActionId,
                    email = state.recipient.email,
                )
            ).execute()
            if (response.error != null || response.data == null) {
                recallState.value = RecallState.Failed(response.error)
                return@launch
            }
            // The tickets are the user's again, until the history reloads.
            orderPatcher.patchTickets(state.order, { it.id in ticketIds }) { it.copy(forwardedTo = null) }
            ordersManager.reload(force = true).execute(null)
            recallState.value = RecallState.NotAvailable
            setEffect { Effect.TransferRecalled }
        }
    }
}
