/*
 * Renders the order history from OrdersContract.State: a search field bound to the query flow,
 * then the order list, or a retry, loading or empty text. Search and retry go back to the caller
 * as events. A tap on a card calls onNavigateDetails, and each new orders value is reported
 * through onOrdersLoaded.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The order history: a search field over the titles and the matching orders, newest first. Once
 * the orders are shown, [onOrdersLoaded] gets their number.
 */
@Composable
internal fun UI(
    state: OrdersContract.State,
    onEvent: (OrdersContract.Event) -> Unit,
    onNavigateDetails: (AXSPurchasedOrder) -> Unit,
    onOrdersLoaded: (Int) -> Unit,
    onNavigateBack: () -> Unit,
) {
    val query by state.query.collectAsState()
    val loading by state.loadingState.collectAsState(AxsLoadable.Idle())
    // Null until the orders flow emits; no count is reported for it.
    val orders by state.orders.collectAsState(null)

    // Keyed on the list, so the count is reported again whenever a different list is emitted. An
    // empty list reports 0.
    LaunchedEffect(orders) { orders?.let { onOrdersLoaded(it.size) } }

    ToolbarScreenLayout(
        title = "Order history",
        showBack = true,
        onCloseClick = onNavigateBack,
        modifier = Modifier.testTag(OrderHistoryTags.OrderHistory.ORDER_HISTORY_HEADER),
    ) {
        // The field shows state.query, so typed text appears only once the Search event has
        // updated the query flow.
        OutlinedTextField(
            value = query,
            onValueChange = { onEvent(OrdersContract.Event.Search(it)) },
            label = { Text("Search") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(OrderHistoryTags.OrderHistory.SEARCH_BAR),
        )
        // Copied into a local val so that the smart cast from isNullOrEmpty holds for orderRows.
        val list = orders
        // Orders already listed stay visible even if a reload fails. The retry sends Reload(true),
        // and the loading text also shows while manualReloading is set.
        when {
            !list.isNullOrEmpty() -> LazyColumn(Modifier.testTag(OrderHistoryTags.OrderHistory.ORDERS_LIST)) {
                orderRows(list, onNavigateDetails)
            }
            loading is AxsLoadable.Failed -> TextButton(onClick = { onEvent(OrdersContract.Event.Reload(true)) }) {
                Text("Orders could not be loaded. Try again")
            }
            loading is AxsLoadable.Loading || state.manualReloading -> Text("Loading…", Modifier.padding(16.dp))
            else -> Text("No orders", Modifier.padding(16.dp).testTag(OrderHistoryTags.OrderHistory.NO_ORDERS_TEXT))
        }
    }
}

/** The order cards of the history list, one per order, keyed by the order number; a tap opens its details. */
internal fun LazyListScope.orderRows(list: List<AXSPurchasedOrder>, onNavigateDetails: (AXSPurchasedOrder) -> Unit) {
    // Each order's number must be unique in the list, because lazy list keys must be unique.
    items(list, key = { it.number }) { order ->
        Column(
            Modifier
                .fillMaxWidth()
                .testTag(OrderHistoryTags.OrderHistory.ORDER_CARD)
                .clickable { onNavigateDetails(order) }
                .padding(16.dp)
        ) {
            Text(order.title, modifier = Modifier.testTag(OrderHistoryTags.OrderHistory.ORDER_NAME))
            // The date line is left out when format gives null.
            order.date.format("d MMM yyyy")?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            order.venue?.let { Text(it.label, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
