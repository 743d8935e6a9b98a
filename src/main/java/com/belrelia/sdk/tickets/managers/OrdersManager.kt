package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.cache.CacheManager
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * Holds the user's order history: loads it from the API, keeps it in the cache, and splits it
 * into upcoming, past and transferred orders.
 */
class OrdersManager internal constructor(
    private val repository: TicketsRepository,
    private val cacheManager: CacheManager,
    private val timeProvider: TimeProvider,
) : BaseManager() {

    /** What a running load is doing; null while no load runs. */
    enum class LoadingState {
        /** The first load, with no history to show yet. */
        Loading,

        /** A reload while the cached history is shown. */
        Reloading,
    }

    /** Tickets of one [order] forwarded together in one [transfer]. */
    data class TransferInfo(
        val transfer: AXSTicketTransfer,
        val order: AXSOrder,
        val tickets: List<AXSTicket>,
    )

    private val _loadingState = MutableStateFlow<LoadingState?>(null)
    val loadingState: StateFlow<LoadingState?> = _loadingState.asStateFlow()

    /** The cached history; null before the first load and after sign-out. */
    val orderHistory: StateFlow<AXSOrderHistory?> = cacheManager.orderHistory.flow

    /** Orders whose event has not ended and that still hold a ticket of the user, soonest first. */
    val upcomingOrders: Flow<List<AXSOrder>> = orderHistory.map { history ->
        history?.orders.orEmpty()
            .filter { !isPast(it) && getAvailableTicketsForOrder(it).isNotEmpty() }
            .sortedBy { it.event.startDate }
    }

    /** Orders whose event has ended, latest first. */
    val pastOrders: Flow<List<AXSOrder>> = orderHistory.map { history ->
        history?.orders.orEmpty()
            .filter { isPast(it) }
            .sortedByDescending { it.event.startDate }
    }

    /** The transfers made from orders whose event has not ended, one per forwarding. */
    val transferredOrders: Flow<List<TransferInfo>> = orderHistory.map { history ->
        history?.orders.orEmpty()
            .filter { !isPast(it) }
            .flatMap { order ->
                order.tickets
                    .filter { it.forwardedTo != null }
                    .groupBy { it.forwardedTo!! }
                    .map { (transfer, tickets) -> TransferInfo(transfer, order, tickets) }
            }
    }

    fun getOrderHistory(): Flow<AXSOrderHistory?> = orderHistory

    /** The cached order with the id [uniqueOrderId]; null when the history does not hold it. */
    fun getOrderById(uniqueOrderId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { it.uniqueOrderId == uniqueOrderId }

    /** The cached order one of whose tickets was forwarded in the transfer [transferActionId]. */
    fun getOrderByTransferId(transferActionId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { order ->
            order.tickets.any { it.forwardedTo?.transferActionId == transferActionId }
        }

    /** The cached order one of whose tickets is offered in the listing [listingId]. */
    fun getOrderByListingId(listingId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { order -> order.tickets.any { it.listing?.id == listingId } }

    /** The tickets of [order] the user still holds, i.e. not forwarded to someone else. */
    fun getAvailableTicketsForOrder(order: AXSOrder): List<AXSTicket> =
        order.tickets.filter { it.forwardedTo == null }

    /** Replaces the cached history, e.g. after tickets of an order changed. */
    fun storeOrderHistory(orderHistory: AXSOrderHistory) {
        cacheManager.orderHistory.setData(orderHistory)
    }

    /**
     * Loads the history from the API and caches it. With [useCache] a cached history is returned
     * as it is, without a request.
     */
    suspend fun reloadOrders(useCache: Boolean = true): Result<AXSOrderHistory> {
        val cached = orderHistory.value
        if (useCache && cached != null) return Result.success(cached)
        _loadingState.value = if (cached == null) LoadingState.Loading else LoadingState.Reloading
        return try {
            repository.getOrderHistory().toResult()
                .map { orders -> AXSOrderHistory(orders = orders, updateDate = timeProvider.currentTime) }
                .onSuccess { storeOrderHistory(it) }
        } finally {
            _loadingState.value = null
        }
    }

    /** The cached history when there is one, else a load from the API. */
    suspend fun reloadCachedOrders(): Result<AXSOrderHistory> = reloadOrders(useCache = true)

    /** [reloadOrders] as a pending result; [force] (the default) skips the cache. */
    fun reload(force: Boolean = true): AXSPendingResult<AXSOrderHistory> =
        AXSPendingResult { reloadOrders(useCache = !force) }

    private fun isPast(order: AXSOrder): Boolean {
        val end = order.event.endDate.date ?: return false
        val now = timeProvider.currentTime.date ?: return false
        return end.before(now)
    }

    // r13yours: the your events screen shows such orders with the wallet registration label only.
    /** Whether the order's event is one the user registers for in the phone's wallet. */
    fun isAppleRegistrationEvent(order: AXSOrder): Boolean = order.appleRegistration
}
