/*
 * Picks out the tickets of an order that belong to one Flash transfer, by its transfer action id.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details.flash

import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.managers.OrderPatcher
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsViewModel

/** A Flash transfer, known by the id the ticketing system gave it ([transferId]). */
class TransferFlashDetailsViewModel internal constructor(
    private val transferId: String,
    orderId: String?,
    ordersManager: OrdersManager,
    orderPatcher: OrderPatcher,
    ticketsRepository: TicketsRepository,
) : TransferDetailsViewModel(orderId, ordersManager, orderPatcher, ticketsRepository) {

    /**
     * Exact, case-sensitive comparison. A ticket with no forwardedTo gives null, which never
     * equals the non-null transferId.
     */
    override fun belongsToTransfer(ticket: AXSTicket): Boolean =
        ticket.forwardedTo?.transferActionId == transferId
}
