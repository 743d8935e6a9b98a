package com.belrelia.sdk.bank.models

/**
 * A payment card stored for the user: its id, last four digits, expiration and network.
 */
data class AXSCreditCard(
    val id: String,
    val last4: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val type: Type = Type.Unknown,
) {
    /** The card network. */
    enum class Type {
        Visa,
        MasterCard,
        AmericanExpress,
        Discover,
        Unknown,
    }
}
