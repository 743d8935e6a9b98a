package com.belrelia.sdk.shared.models

/**
 * A refund or donation asked for on an order's tickets, and where it stands.
 */
data class AXSRefund(
    val status: Status,
) {
    /** Where a refund or donation stands. */
    enum class Status {
        Unknown,
        Available,
        Requested,
        Pending,
        Error,
        Refunded,
        DonationPending,
        DonationApproved,
        DonationProcessed,
    }
}
