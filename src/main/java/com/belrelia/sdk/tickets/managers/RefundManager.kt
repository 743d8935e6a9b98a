package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRefund
import com.belrelia.sdk.tickets.api.tickets.RefundRequest
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository

/**
 * Where the refund or donation asked for on an order stands, as the order history tells it
 * ([AXSOrder.refund]), with the label the order lists show for it; asks for refunds and donations
 * through [ticketsRepository].
 */
class RefundManager(
    private val ordersManager: OrdersManager,
    private val ticketsRepository: TicketsRepository,
) : BaseManager() {

    /** A refund under way or done, and its label. */
    data class RefundWithLabel(
        val status: AXSRefund.Status,
        val label: String,
    )

    /** The order's refund once one was asked for; null while none is (not started). */
    fun getRefundWithLabel(order: AXSOrder): RefundWithLabel? {
        val status = currentRefund(order)?.status
        if (RefundCategory.NotStarted.contains(status) || status == null) return null
        return RefundWithLabel(status = status, label = labelOf(status))
    }

    /** Asks for the tickets [ticketIds] of [order] to be refunded; the order history then loads again. */
    fun requestRefund(order: AXSOrder, ticketIds: List<String>): AXSPendingResult<AXSRefund> = AXSPendingResult {
        ticketsRepository.requestRefund(RefundRequest(order.uniqueOrderId, ticketIds)).toResult()
            .onSuccess { ordersManager.reloadOrders(useCache = false) }
    }

    /** Donates the tickets [ticketIds] of [order]; the order history then loads again. */
    fun donateTickets(order: AXSOrder, ticketIds: List<String>): AXSPendingResult<AXSRefund> = AXSPendingResult {
        ticketsRepository.donateTickets(RefundRequest(order.uniqueOrderId, ticketIds)).toResult()
            .onSuccess { ordersManager.reloadOrders(useCache = false) }
    }

    /** Whether the order's refund request can be opened to be viewed (requested or pending). */
    fun isAvailableForView(order: AXSOrder): Boolean =
        RefundCategory.ViewOnly.contains(currentRefund(order)?.status)

    /** The refund of the order as last loaded (the history may hold a newer copy of it). */
    private fun currentRefund(order: AXSOrder): AXSRefund? =
        (ordersManager.getOrderById(order.uniqueOrderId) ?: order).refund

    private fun labelOf(status: AXSRefund.Status): String = when (status) {
        AXSRefund.Status.Requested -> "Refund requested"
        AXSRefund.Status.Pending -> "Refund pending"
        AXSRefund.Status.Error -> "Refund declined"
        AXSRefund.Status.Refunded -> "Refunded"
        AXSRefund.Status.DonationPending -> "Donation pending"
        AXSRefund.Status.DonationApproved -> "Donation approved"
        AXSRefund.Status.DonationProcessed -> "Donated"
        AXSRefund.Status.Unknown, AXSRefund.Status.Available -> "Refund available"
    }
}
