package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.cache.CacheManager
import com.belrelia.sdk.tickets.cache.DayOfEventData
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The orders whose event takes place today, and the day-of-event notification: which order it
 * announces next, and which order it announced last.
 */
class DayOfEventManager internal constructor(
    private val ordersManager: OrdersManager,
    private val cacheManager: CacheManager,
    private val timeProvider: TimeProvider,
) {

    /** Orders whose event starts today and that still hold a ticket of the user, soonest first. */
    val todayOrders: Flow<List<AXSOrder>> = ordersManager.upcomingOrders.map { orders ->
        orders.filter { timeProvider.isToday(it.event.startDate) }
    }

    /** Today's orders made in the third-party (Flash) system, whose barcodes are the mobile id's. */
    val thirdPartyOrdersToday: Flow<List<AXSOrder>> = todayOrders.map { orders ->
        orders.filter { it.system == AXSOrder.System.Flash }
    }

    /**
     * The next order to announce with the time of its event: the soonest order whose event has
     * not ended yet (its alarm fires at the event's start) and that is not the one announced last.
     * Null when there is none.
     */
    fun getDayOfEventForNotification(): Pair<AXSOrder, AXSTime>? {
        val history = ordersManager.orderHistory.value ?: return null
        val lastShown = cacheManager.dayOfEventNotification?.orderId
        val now = timeProvider.currentTime
        return history.orders
            .filter { it.uniqueOrderId != lastShown }
            .filter { ordersManager.getAvailableTicketsForOrder(it).isNotEmpty() }
            .filter { it.event.startDate.date != null && it.event.endDate > now }
            .minByOrNull { it.event.startDate }
            ?.let { it to it.event.startDate }
    }

    /** Records [order] as the one announced last, now. */
    fun saveDayOfEventNotificationAsShown(order: AXSOrder) {
        cacheManager.dayOfEventNotification = DayOfEventData(
            orderId = order.uniqueOrderId,
            shownTimestamp = timeProvider.currentTimeInMillis,
        )
    }

    /** The notification id of [order]'s announcement, the same for every call. */
    fun getDayOfEventNotificationIdForOrder(order: AXSOrder): Int = order.uniqueOrderId.hashCode()
}
