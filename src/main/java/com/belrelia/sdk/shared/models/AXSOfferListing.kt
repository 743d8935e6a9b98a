package com.belrelia.sdk.shared.models

/**
 * A resale listing made from an order's tickets; [id] is the one the marketplace gave it, null
 * until the listing is stored there.
 */
data class AXSOfferListing(
    val id: String? = null,
) {
    // r13sell: a moment the listing can be set to end at (the listing details' options).
    /** A moment the listing can be set to end at. */
    data class Expiration(val time: AXSTime)
}
