/*
 * Picks out the tickets of an order that were forwarded by e-mail to one recipient.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details.eticket

import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.managers.OrderPatcher
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsViewModel

/** An e-ticket transfer, known by the recipient's [email]. */
class TransferEticketDetailsViewModel internal constructor(
    private val email: String,
    orderId: String?,
    ordersManager: OrdersManager,
    orderPatcher: OrderPatcher,
    ticketsRepository: TicketsRepository,
) : TransferDetailsViewModel(orderId, ordersManager, orderPatcher, ticketsRepository) {

    override fun belongsToTransfer(ticket: AXSTicket): Boolean =
        ticket.forwardedTo?.email.equals(email, ignoreCase = true)
}
