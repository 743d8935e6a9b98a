package com.belrelia.sdk.tickets.models

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTime

/**
 * The user's orders as last loaded, cached as a whole; [updateDate] is when they were loaded.
 */
data class AXSOrderHistory(
    val orders: List<AXSOrder> = listOf(),
    val updateDate: AXSTime? = null,
)
