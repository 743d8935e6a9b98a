package com.belrelia.sdk.tickets.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRefund
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.ui.order.OrderTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderTicketsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox
import kotlinx.coroutines.launch

/**
 * Refunds or donates an order's tickets: the user picks which of the tickets they still hold to give up.
 */
internal object OrderTicketsContract {
    sealed class State : UIState {
        object Loading : State()

        /** No order id was given, or the order history holds no order with it. */
        object NotFound : State()

        data class Loaded(
            val order: AXSOrder,
            val tickets: List<AXSTicket>,
            val selectedTicketIds: Set<String> = emptySet(),
            /** The refund or donation asked for on the order, once there is one. */
            val refund: RefundManager.RefundWithLabel? = null,
            val submitting: Boolean = false,
            val failed: Boolean = false,
        ) : State()
    }

    sealed class Event : UIEvent {
        data class ToggleTicket(val ticket: AXSTicket) : Event()
        object SelectAll : Event()

        /** Gives up the tickets picked: asks for their refund or donates them. */
        object Submit : Event()
    }

    sealed class Effect : UIEffect
}

/**
 * The order [orderId] (from the cached order history, loaded when there is none) and the tickets
 * of it the user still holds, with the ones picked; [submit] gives them up.
 */
internal abstract class OrderTicketsViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    protected val refundManager: RefundManager,
) : BaseViewModel<State, Event, Effect>() {

    /** Asks for the refund of, or donates, the tickets [ticketIds] of [order]. */
    protected abstract fun submit(order: AXSOrder, ticketIds: List<String>): AXSPendingResult<AXSRefund>

    init {
        viewModelScope.launch {
            ordersManager.reloadCachedOrders()
            val order = orderId?.let(ordersManager::getOrderById)
            setState {
                if (order == null) State.NotFound
                else State.Loaded(order = order, tickets = ordersManager.getAvailableTicketsForOrder(order), refund = refundManager.getRefundWithLabel(order))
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
            Event.Submit -> if (state.selectedTicketIds.isNotEmpty() && !state.submitting) {
                setState { state.copy(submitting = true, failed = false) }
                viewModelScope.launch {
                    val done = submit(state.order, state.selectedTicketIds.toList()).execute().isSuccess
                    if (done) ordersManager.reloadCachedOrders()
                    val order = orderId?.let(ordersManager::getOrderById) ?: state.order
                    val latest = currentState as? State.Loaded ?: state
                    setState {
                        latest.copy(
                            order = order,
                            tickets = ordersManager.getAvailableTicketsForOrder(order),
                            selectedTicketIds = if (done) emptySet() else latest.selectedTicketIds,
                            refund = refundManager.getRefundWithLabel(order),
                            submitting = false,
                            failed = !done,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The refund and donate screens' content under [title]: the order's event, a check box per
 * ticket the user holds, the button [action] that gives up the ones picked, and where the order's
 * refund or donation stands.
 */
@Composable
internal fun OrderTicketsContent(model: OrderTicketsViewModel, title: String, action: String) {
    val state by model.state.collectAsState()
    val controller = LocalNavController.current
    ToolbarScreenLayout(title = title, showBack = true, onCloseClick = { controller.navigateUp() }) {
        when (val current = state) {
            State.Loading -> Text("Loading…", Modifier.padding(16.dp))
            State.NotFound -> Text("This order could not be found.", Modifier.padding(16.dp))
            is State.Loaded -> {
                Text(current.order.event.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
                current.tickets.forEach { ticket ->
                    AxsCheckbox(
                        checked = ticket.id in current.selectedTicketIds,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onCheckedChange = { model.setEvent(Event.ToggleTicket(ticket)) },
                    ) { Text("Ticket ${ticket.id}") }
                }
                OutlinedButton(onClick = { model.setEvent(Event.SelectAll) }, modifier = Modifier.padding(16.dp)) {
                    Text("Select all")
                }
                Text("${current.selectedTicketIds.size} of ${current.tickets.size} selected", Modifier.padding(horizontal = 16.dp))
                Button(
                    onClick = { model.setEvent(Event.Submit) },
                    enabled = current.selectedTicketIds.isNotEmpty() && !current.submitting,
                    modifier = Modifier.padding(16.dp),
                ) { Text(action) }
                current.refund?.let { Text(it.label, Modifier.padding(horizontal = 16.dp)) }
                if (current.failed) Text("The request failed. Try again.", Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
