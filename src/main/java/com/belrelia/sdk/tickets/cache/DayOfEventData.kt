/*
 * Pairs an order ID with a shown timestamp; CacheManager stores it as Gson JSON in preferences.
 */
package com.belrelia.sdk.tickets.cache

data class DayOfEventData(
    val orderId: String,
    val shownTimestamp: Long
)
