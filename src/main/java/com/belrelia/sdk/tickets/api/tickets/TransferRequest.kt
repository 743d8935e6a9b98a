package com.belrelia.sdk.tickets.api.tickets

/**
 * Body of a transfer: the tickets of order [orderId] to forward, to whom ([firstName],
 * [lastName], reached by [email], or by text on [phone] given in international form), the
 * [message] sent along and, for a connection, the recipient's [walletAddress].
 */
internal data class TransferRequest(
    val orderId: String,
    val ticketIds: List<String>,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phone: String?,
    val message: String?,
    val walletAddress: String?,
)

/**
 * Body of a recall: the tickets of order [orderId] forwarded in one transfer, named by its
 * [transferActionId] where the ticketing system gave one, else by the recipient's [email].
 */
internal data class RecallRequest(
    val orderId: String,
    val ticketIds: List<String>,
    val transferActionId: String?,
    val email: String?,
)

/** Body of a refund or donation: the tickets of order [orderId] the user gives up. */
internal data class RefundRequest(
    val orderId: String,
    val ticketIds: List<String>,
)
