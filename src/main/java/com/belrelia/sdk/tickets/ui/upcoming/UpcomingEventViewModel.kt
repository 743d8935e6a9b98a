package com.belrelia.sdk.tickets.ui.upcoming

import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventContract.Effect
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventContract.Event
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventContract.State
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import kotlinx.coroutines.flow.map

/**
 * The next upcoming order that still holds tickets of the user: today's first, else the soonest
 * later one. Opening its tickets records it as announced, so the day-of-event notification does
 * not announce it again.
 */
class UpcomingEventViewModel(
    private val ordersManager: OrdersManager,
    private val dayOfEventManager: DayOfEventManager,
) : BaseFlowViewModel<State, Event, Effect>() {

    override fun createInitialState(): State {
        val order = ordersManager.upcomingOrders.map { orders ->
            orders
                .filter { ordersManager.getAvailableTicketsForOrder(it).isNotEmpty() }
                .minByOrNull { it.event.startDate }
        }
        return State(
            order = order,
            ticketsCount = order.map { it?.let(ordersManager::getAvailableTicketsForOrder)?.size ?: 0 },
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.ViewTickets -> {
                dayOfEventManager.saveDayOfEventNotificationAsShown(event.order)
                setEffect { Effect.OpenOrder(event.order) }
            }

            Event.Close -> setEffect { Effect.Close }
        }
    }
}
