package com.belrelia.sdk.tickets.api.tickets

/**
 * Body of a resale listing: the tickets [ticketIds] of order [orderId] offered at [pricePerTicket]
 * each, only all together when [sellTogether], until [expirationDate] (epoch milliseconds; null
 * lists them until the end of resale), paid out to the stored card [cardId] or to the new [card].
 */
internal data class ListingRequest(
    val orderId: String,
    val ticketIds: List<String>,
    val pricePerTicket: Double,
    val sellTogether: Boolean,
    val expirationDate: Long?,
    val cardId: String?,
    val card: ListingCard?,
)

/** A payout card entered in the sell flow. */
internal data class ListingCard(
    val cardNumber: String,
    val cardHolder: String,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val securityCode: String,
)
