package com.belrelia.sdk.tickets.ui.order.refund

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.refund.RefundContract.Effect
import com.belrelia.sdk.tickets.ui.order.refund.RefundContract.Event
import com.belrelia.sdk.tickets.ui.order.refund.RefundContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The order [orderId] (from the cached order history, loaded when there is none) and the tickets
 * of it the user still holds, with the ones picked.
 */
internal class RefundViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
) : BaseViewModel<State, Event, Effect>() {

    init {
        viewModelScope.launch {
            ordersManager.reloadCachedOrders()
            val order = orderId?.let(ordersManager::getOrderById)
            setState {
                if (order == null) State.NotFound
                else State.Loaded(order = order, tickets = ordersManager.getAvailableTicketsForOrder(order))
            }
        }
    }

    override fun createInitialState(): State = State.Loading

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        val state = currentState as? State.Loaded ?: return
        when (event) {
            is Event.ToggleTicket -> {
                val id = event.ticket.id
                val selected = if (id in state.selectedTicketIds) state.selectedTicketIds - id else state.selectedTicketIds + id
                setState { state.copy(selectedTicketIds = selected) }
            }
            Event.SelectAll -> setState { state.copy(selectedTicketIds = state.tickets.map { it.id }.toSet()) }
        }
    }
}
