package com.belrelia.sdk.tickets.ui.order

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The order [orderId] from the user's order history; [upcoming] tells whether it was opened from
 * the upcoming events. The order follows the cached history, so a reload elsewhere shows here too.
 */
internal class OrderDetailsViewModel(
    private val orderId: String?,
    private val upcoming: Boolean,
    private val ordersManager: OrdersManager,
) : BaseViewModel<State, Event, Effect>() {

    // Until the first load has ended, a missing order still counts as loading.
    private var loaded = false

    init {
        ordersManager.getOrderHistory() listen { show() }
        reload(force = false)
    }

    override fun createInitialState(): State = State.Loading

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> reload(force = true)
            is Event.Open -> (currentState as? State.Loaded)?.let { state ->
                setEffect { Effect.Open(event.action, state.order) }
            }
        }
    }

    private fun reload(force: Boolean) {
        setState { if (this is State.Loaded) copy(reloading = true) else this }
        viewModelScope.launch {
            ordersManager.reloadOrders(useCache = !force)
                .onFailure { e -> setEffect { Effect.ShowError(e) } }
            loaded = true
            show()
        }
    }

    private fun show() {
        val order = orderId?.let(ordersManager::getOrderById)
        setState {
            when {
                order != null -> State.Loaded(
                    order = order,
                    tickets = ordersManager.getAvailableTicketsForOrder(order),
                    upcoming = upcoming,
                    reloading = !loaded,
                )
                orderId == null || loaded -> State.NotFound
                else -> State.Loading
            }
        }
    }
}
