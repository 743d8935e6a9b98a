package com.belrelia.sdk.events.managers

import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus

/**
 * Tells events whose ticketing status is worth pointing out to ticket holders (e.g. cancelled)
 * from those on plain sale.
 */
object EventStatusManager {

    /** Whether the event's ticketing status is other than plain sale. */
    fun hasExtraStatus(event: AXSEvent): Boolean =
        event.ticketingStatus != AXSEventTicketingStatus.BuyTickets
}
