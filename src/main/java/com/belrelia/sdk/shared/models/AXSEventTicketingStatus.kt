package com.belrelia.sdk.shared.models

/**
 * Where an event stands for ticket buyers: tickets can be bought, or the event was cancelled.
 */
enum class AXSEventTicketingStatus {
    BuyTickets,
    Cancelled,
}
