package com.belrelia.sdk.account.cache

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.tickets.managers.OrdersManager

/**
 * The account's purchase history, built from the ticket order history and kept until [clear], so
 * the orders list and an order's details read the same orders.
 */
class OrdersCache(
    private val ordersManager: OrdersManager,
) {

    @Volatile
    private var orders: List<AXSPurchasedOrder>? = null

    /** The cached purchases, else the order history loaded afresh. */
    fun load(): AXSPendingResult<List<AXSPurchasedOrder>> = AXSPendingResult {
        orders?.let { return@AXSPendingResult Result.success(it) }
        ordersManager.reloadOrders(useCache = false)
            .map { history -> history.orders.map(::toPurchasedOrder) }
            .onSuccess { orders = it }
    }

    /** The purchase with order [number], if loaded. */
    fun getOrder(number: String): AXSPurchasedOrder? = orders?.firstOrNull { it.number == number }

    fun clear() {
        orders = null
    }

    private fun toPurchasedOrder(order: AXSOrder): AXSPurchasedOrder = AXSPurchasedOrder(
        number = order.uniqueOrderId,
        title = order.event.title,
        date = order.event.startDate,
        venue = AXSPurchasedOrder.Venue(id = order.event.venue.id, label = order.event.venue.title),
    )
}
