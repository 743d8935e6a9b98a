package com.belrelia.sdk.tickets.ui.order.refund

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.ui.order.OrderTicketsViewModel

/** Requests a refund for tickets of the order [orderId] the user picks (see [OrderTicketsViewModel]). */
internal class RefundViewModel(orderId: String?, ordersManager: OrdersManager, refundManager: RefundManager) :
    OrderTicketsViewModel(orderId, ordersManager, refundManager) {

    override fun submit(order: AXSOrder, ticketIds: List<String>) = refundManager.requestRefund(order, ticketIds)
}
