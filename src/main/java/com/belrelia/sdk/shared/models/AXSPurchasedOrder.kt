package com.belrelia.sdk.shared.models

/**
 * A purchase as the account's order history lists it: what was bought ([details]), for which
 * event ([title], [venue], [date]), what it cost ([subTotal], [total] in [currency]) and who paid
 * ([accountName], [accountNumber], [billingInfo]). Hidden orders are kept but not shown.
 */
data class AXSPurchasedOrder(
    val number: String,
    val title: String,
    val date: AXSTime,
    val venue: Venue? = null,
    val currency: String? = null,
    val subTotal: Double = 0.0,
    val total: Double = 0.0,
    val details: List<Detail> = listOf(),
    val accountName: String? = null,
    val accountNumber: String? = null,
    val billingInfo: BillingInfo? = null,
    val isHidden: Boolean = false,
) {
    /** Where the event takes place, as one line to show. */
    data class Venue(
        val id: String? = null,
        val label: String,
    )

    /** One line of the order: [qty] items of [description] at [price] each. */
    data class Detail(
        val description: String,
        val qty: Int,
        val price: Double,
        val subTotal: Double,
        val currency: String? = null,
        val date: AXSTime,
    )

    /** The billing address given with the payment. */
    data class BillingInfo(
        val line1: String = "",
        val line2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val country: String? = null,
        val zip: String? = null,
    )
}
