package com.belrelia.sdk.tickets.models

import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSTime

/**
 * A ticket transfer sent to the user that has not been claimed yet, kept until it is claimed,
 * expires or is dismissed. [transferId] identifies the transfer; [event] describes the event its
 * tickets are for.
 */
data class AXSPendingTransferClaim(
    val transferId: String,
    val event: EventInfo,
    val status: Status = Status.Pending,
) {
    /** Where a pending transfer stands. */
    enum class Status {
        Pending,
        Claimed,
        Expired,
    }

    /** The event a pending transfer's tickets are for. */
    data class EventInfo(
        val id: String,
        val title: String,
        val startDate: AXSTime,
        val endDate: AXSTime = startDate,
        val ticketingStatus: AXSEventTicketingStatus = AXSEventTicketingStatus.BuyTickets,
    )
}
