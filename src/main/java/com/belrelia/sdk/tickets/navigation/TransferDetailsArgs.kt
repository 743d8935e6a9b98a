/*
 * Pairs the order and the transfer that a transfer details screen needs.
 */
package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer

data class TransferDetailsArgs(
    val order: AXSOrder,
    val transfer: AXSTicketTransfer,
)
