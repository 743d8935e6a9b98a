package com.belrelia.sdk.shared.models

/**
 * An order of tickets for one event, as held in the user's order history. system names the
 * ticketing system that issued it; Flash orders carry the member and mobile ids their barcodes
 * are built from.
 */
data class AXSOrder(
    val uniqueOrderId: String,
    val event: AXSEvent,
    val tickets: List<AXSTicket> = listOf(),
    val system: System,
    val region: AXSRegionData,
    val contextId: String = "",
    val memberId: String? = null,
    val mobileId: String? = null,
    // r13yours: the refund or donation asked for on the order, and whether its event is one the
    // user registers for in the phone's wallet (both as the order history sends them).
    val refund: AXSRefund? = null,
    val appleRegistration: Boolean = false,
) {
    /** The ticketing system an order was made in. */
    enum class System {
        Flash,
        Veritix,
    }
}
