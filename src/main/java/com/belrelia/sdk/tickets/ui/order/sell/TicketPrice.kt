/*
 * Holds a nullable per-ticket price alongside a nullable pair of doubles used as a price range.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import kotlin.Pair as k_2

data class TicketPrice(
    val pricePerTicket: Double?,
    val priceRange: k_2<Double, Double>?
)
