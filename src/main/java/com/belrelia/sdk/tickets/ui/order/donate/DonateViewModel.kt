/*
 * Supplies the donation action to OrderTicketsViewModel and passes orderId and both managers to it
 * unchanged.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.ui.order.OrderTicketsViewModel

/** Donates tickets of the order [orderId] the user picks (see [OrderTicketsViewModel]). */
internal class DonateViewModel(orderId: String?, ordersManager: OrdersManager, refundManager: RefundManager) :
    OrderTicketsViewModel(orderId, ordersManager, refundManager) {

    /**
     * Hands the order and the picked ticket ids straight to RefundManager.donateTickets and
     * returns its result.
     */
    override fun submit(order: AXSOrder, ticketIds: List<String>) = refundManager.donateTickets(order, ticketIds)
}
