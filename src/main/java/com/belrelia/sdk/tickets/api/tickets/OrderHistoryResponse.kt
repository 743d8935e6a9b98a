package com.belrelia.sdk.tickets.api.tickets

import com.belrelia.sdk.shared.models.AXSOrder

/**
 * The body of the order history request: every order of the signed-in user.
 */
data class OrderHistoryResponse(
    val orders: List<AXSOrder> = listOf(),
)
