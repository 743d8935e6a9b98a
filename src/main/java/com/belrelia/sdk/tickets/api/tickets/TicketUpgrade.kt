package com.belrelia.sdk.tickets.api.tickets

/**
 * The answer to a TrueUpgrade request: the web page where the upgrade of a ticket is offered.
 */
data class TicketUpgrade(
    val webLinkUrl: String,
)
