/*
 * Rewrites one order and writes the updated history back through OrdersManager. The ticket-level
 * overloads build a new ticket list and pass it to the order-level overload, which swaps the order
 * in the history and stores it.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket

/**
 * Patcher to substitute tickets in AXSOrder and store it in user's order history.
 */
internal class OrderPatcher(
  private val ordersManager: OrdersManager,
) {

  fun patchTickets(
    order: AXSOrder,
    predicate: (AXSTicket) -> Boolean,
    block: (AXSTicket) -> AXSTicket?,
  ): AXSOrder? {
    // Only matching tickets go through block, and a null from block drops that ticket: for [A, B,
    // C] with B matching and block returning null, the order keeps [A, C].
    val tickets = order.tickets.map {
      if (predicate(it)) block(it)
      else it
    }.filterNotNull()

    return patchTickets(order, tickets)

  }

  fun patchTickets(order: AXSOrder, tickets: List<AXSTicket>): AXSOrder? {
    return patchTickets(order) { it.copy(tickets = tickets) }
  }

  fun patchTickets(order: AXSOrder, block: (AXSOrder) -> AXSOrder?): AXSOrder? {
    // Returns null without storing when no history is loaded or block yields null. Otherwise the
    // old order is removed by equality and the patched one added, so an order missing from the
    // history is simply added.
    val existingOrderHistory = ordersManager.orderHistory.value ?: return null
    val newOrder = block(order) ?: return null

    val newOrders = existingOrderHistory.orders.minus(order).plus(newOrder)

    val newOrderHistory = existingOrderHistory.copy(orders = newOrders)

    ordersManager.storeOrderHistory(newOrderHistory)

    return newOrder
  }
}
