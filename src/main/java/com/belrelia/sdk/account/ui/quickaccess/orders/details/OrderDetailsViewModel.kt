/*
 * Finds one purchase by its number and turns it into a screen state. The state is NotFound when
 * the id is null or empty, or when no order matches, and otherwise Loaded with the order and an
 * optional fee entry. reload runs once from init and again on each Reload event. Each run with a
 * usable id sets Loading first, then launches one coroutine in viewModelScope that sets the final
 * state.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.cache.OrdersCache
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.launch

/**
 * The purchase with number [orderId], from the orders the order history loaded into the shared
 * cache (loading them when the cache is empty). What the total holds above the items' subtotal is
 * shown as taxes and fees.
 */
internal class OrderDetailsViewModel(
    private val orderId: String?,
    private val ordersCache: OrdersCache,
    private val timeProvider: TimeProvider,
) : BaseViewModel<OrderDetailsContract.State, OrderDetailsContract.Event, UIEffect>() {

    init {
        reload()
    }

    override fun createInitialState(): OrderDetailsContract.State = OrderDetailsContract.State.Loading

    override fun handleEvent(event: OrderDetailsContract.Event) {
        super.handleEvent(event)
        when (event) {
            OrderDetailsContract.Event.Reload -> reload()
        }
    }

    private fun reload() {
        val id = orderId
        if (id.isNullOrEmpty()) {
            setState { OrderDetailsContract.State.NotFound }
            return
        }
        setState { OrderDetailsContract.State.Loading }
        viewModelScope.launch {
            // The cache is checked first. Only on a miss is the whole list loaded and searched by
            // number, and a failed load falls through getOrNull to NotFound.
            val order = ordersCache.getOrder(id)
                ?: ordersCache.load().execute().getOrNull()?.firstOrNull { it.number == id }
            setState { order?.let(::loaded) ?: OrderDetailsContract.State.NotFound }
        }
    }

    private fun loaded(order: AXSPurchasedOrder): OrderDetailsContract.State.Loaded {
        // For example, total 120.0 and subTotal 100.0 give 20.0 under the one "Taxes and fees"
        // key. A difference of zero or less gives an empty map, so no fee line is shown.
        val fees = order.total - order.subTotal
        return OrderDetailsContract.State.Loaded(
            order = order,
            taxes = if (fees > 0.0) mapOf(TAXES_AND_FEES to fees) else emptyMap(),
        )
    }

    private companion object {
        const val TAXES_AND_FEES = "Taxes and fees"
    }
}
