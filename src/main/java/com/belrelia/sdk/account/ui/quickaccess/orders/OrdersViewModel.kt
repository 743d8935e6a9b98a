package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.cache.OrdersCache
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * ViewModel for the Orders screen.
 * Loads and searches the user's order history.
 *
 * @property ordersCache Cache that loads order history data
 * @property connectionProvider Monitors network connectivity and triggers automatic reload on reconnect
 * @property asyncLoader Loader that runs the order history request into the loadable flow
 */
class OrdersViewModel(
    private val ordersCache: OrdersCache,
    connectionProvider: ConnectionProvider,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<OrdersContract.State, OrdersContract.Event, UIEffect>() {

    private val orderHistory = createLoadableFlow<List<AXSPurchasedOrder>>()

    /**
     * Reloads the orders whenever the connection is restored, and loads them once on creation.
     */
    init {
        // Reconnect reloads are passed as non-manual, so they never show the pull-to-refresh
        // indicator.
        orderHistory.enableReloadOnConnectionRestore(connectionProvider) { reload(false) }
        reload(false)
    }

    /**
     * Triggers order data loading.
     * Records whether the reload was manual before delegating to the async loader.
     *
     * @param manual Whether this reload was manually triggered by the user
     */
    private fun reload(manual: Boolean) {
        // A manual reload shows the refresh indicator; automatic reloads on creation or reconnect
        // set it back to false.
        setState { copy(manualReloading = manual) }
        asyncLoader.load(
            scope = viewModelScope,
            data = { ordersCache.load().execute() },
            flow = orderHistory,
        )
    }

    /**
     * Handles events from the UI: Search updates the query, Reload reloads the orders.
     *
     * @param event Event to handle
     */
    override fun handleEvent(event: OrdersContract.Event) {
        super.handleEvent(event)
        when (event) {
            is OrdersContract.Event.Search -> {
                (currentState.query as MutableStateFlow<String>).value = event.query
            }
            is OrdersContract.Event.Reload -> {
                reload(event.manual)
            }
        }
    }

    /**
     * Compares two orders by date for sorting (newest first).
     * Orders without a specified date come after those with one.
     *
     * @param order Order to compare
     * @param other Order to compare to
     * @return Comparison result based on date
     */
    private fun compareByDate(order: AXSPurchasedOrder, other: AXSPurchasedOrder): Int = when {
        // Two undated orders compare equal, so a stable sort keeps their original relative order.
        !order.date.specified && !other.date.specified -> 0
        order.date.specified && !other.date.specified -> -1
        !order.date.specified && other.date.specified -> 1
        else -> other.date.compareTo(order.date)
    }

    /**
     * Creates the initial OrdersContract.State.
     * Filters out hidden orders, applies the search query and sorts them by date (newest first).
     *
     * @return Initial contract state
     */
    override fun createInitialState(): OrdersContract.State {
        val query = MutableStateFlow("")
        // Only Loaded emissions reach the order list, so Loading or Failed states keep the last
        // shown list instead of clearing it.
        val order = orderHistory
            .filterIsInstance<AxsLoadable.Loaded<List<AXSPurchasedOrder>>>()
            .map { it.data }
        return OrdersContract.State(
            query = query,
            loadingState = orderHistory.map { loadable ->
                when (loadable) {
                    is AxsLoadable.Failed -> AxsLoadable.Failed<Unit>(loadable.e)
                    is AxsLoadable.Idle -> AxsLoadable.Idle<Unit>()
                    is AxsLoadable.Loaded -> AxsLoadable.Loaded(Unit)
                    is AxsLoadable.Loading -> AxsLoadable.Loading<Unit>()
                }
            },
            orders = combine(order, query) { orders, query ->
                orders
                    ?.filter { !it.isHidden }
                    ?.run {
                        // A blank or whitespace-only query keeps every visible order; otherwise
                        // the title must contain the query, ignoring case, so "rock" matches "Rock
                        // Night".
                        if (query.isBlank()) this
                        else filter { it.title.contains(query, ignoreCase = true) }
                    }
                    ?.sortedWith(::compareByDate)
            },
        )
    }

    /**
     * Clears the orders cache when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Clearing on teardown means a new ViewModel fetches fresh orders instead of reusing this
        // session's data.
        ordersCache.clear()
    }
}
