package com.belrelia.sdk.shared.models

/**
 * One ticket of an order: its status, its barcodes (Flash or static), the product it belongs to,
 * the upgrade offer it may have, the transfer it was forwarded in and the listing it is offered
 * in, if any.
 */
data class AXSTicket(
    val id: String,
    val status: Status = Status.Available,
    val productId: String = "",
    val upgradeOfferId: String? = null,
    val flashBarcode: String? = null,
    val staticBarcode: String? = null,
    val displaySeatLocator: Boolean = false,
    val forwardedTo: AXSTicketTransfer? = null,
    /** The resale listing the ticket is offered in, if any. */
    val listing: AXSOfferListing? = null,
    /** From when the ticket may be listed for resale; null when it may be now. */
    val listingStartDate: AXSTime? = null,
) {
    /**
     * Where the ticket stands: still held, shared or forwarded by its holder, or received by share or
     * forward.
     */
    enum class Status {
        Available,
        Shared,
        ShareReceived,
        FsReceived,
    }
}
