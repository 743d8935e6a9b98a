package com.belrelia.sdk.tickets.ui.order.sell.details

/**
 * What selling a listing costs the seller and what they get: [fees] taken from [price], leaving
 * [payout].
 */
data class ListingFees(
    val price: Double,
    val fees: Double,
) {
    val payout: Double
        get() = price - fees
}
