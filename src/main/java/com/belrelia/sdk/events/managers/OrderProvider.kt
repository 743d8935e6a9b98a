package com.belrelia.sdk.events.managers

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager

/**
 * The user's orders as the events screens see them. The orders belong to the tickets plugin: with
 * it not started there are none.
 */
class OrderProvider {

    /** An upcoming order for an event, with the number of its tickets the user still holds. */
    data class OrderForEvent(val order: AXSOrder, val availableTicketsCount: Int)

    private val ordersManager: OrdersManager?
        get() = AXSSdk.getKoin().getOrNull()

    /**
     * The first cached order for [event] of which the user still holds a ticket and whose event has
     * not ended; null when there is none.
     */
    fun getUpcomingOrderForEvent(event: AXSEvent): OrderForEvent? {
        val manager = ordersManager ?: return null
        val now = java.util.Date()
        return manager.orderHistory.value?.orders.orEmpty()
            .asSequence()
            .filter { it.event.id == event.id && it.event.endDate.date?.before(now) != true }
            .map { OrderForEvent(it, manager.getAvailableTicketsForOrder(it).size) }
            .firstOrNull { it.availableTicketsCount > 0 }
    }
}
