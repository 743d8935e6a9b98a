package com.belrelia.sdk.shared.models

/**
 * A transfer of tickets to a recipient: who receives them, the message sent along, and the id the
 * ticketing system gave the transfer once it was made.
 */
data class AXSTicketTransfer(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val message: String? = null,
    val phone: String? = null,
    val transferActionId: String? = null,
)
