package com.belrelia.sdk.shared.models

/**
 * A ticket offer of an event: its price (with fees, and as shown to the buyer), the window in
 * which it sells, and whether it is sold out.
 */
data class AXSOffer(
    val title: String,
    val priceWithFees: Double? = null,
    val displayPrice: String? = null,
    val currency: String? = null,
    val startTime: AXSTime? = null,
    val endTime: AXSTime? = null,
    val lastUpdated: AXSTime? = null,
    val description: String? = null,
    val isSoldOut: Boolean = false,
)
