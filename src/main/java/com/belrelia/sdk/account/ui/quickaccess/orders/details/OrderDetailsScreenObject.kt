package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.ui.quickaccess.orders.OrderHistoryTags
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import java.text.NumberFormat
import java.util.Currency

/**
 * One purchase: the event, each item with quantity and price, taxes and fees, the total, and who
 * paid.
 */
internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

    @Composable
    override fun Show(model: OrderDetailsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        ToolbarScreenLayout(title = "Order details", showBack = true, onCloseClick = { controller.navigateUp() }) {
            when (val current = state) {
                is OrderDetailsContract.State.Loaded -> Details(current)
                OrderDetailsContract.State.NotFound -> Text("This order could not be found.", Modifier.padding(16.dp))
                OrderDetailsContract.State.Loading -> Text("Loading…", Modifier.padding(16.dp))
            }
        }
    }

    @Composable
    private fun Details(loaded: OrderDetailsContract.State.Loaded) {
        val order = loaded.order
        val money: (Double, String?) -> String = { amount, currency -> format(amount, currency ?: order.currency) }
        Text(order.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp).testTag(OrderHistoryTags.OrderInfo.ORDER_INFO_EVENT_NAME))
        order.date.format("EEE, d MMM yyyy")?.let { Text(it, Modifier.padding(horizontal = 16.dp).testTag(OrderHistoryTags.OrderInfo.ORDER_INFO_EVENT_DATE)) }
        order.venue?.let { Text(it.label, Modifier.padding(horizontal = 16.dp).testTag(OrderHistoryTags.OrderInfo.ORDER_INFO_EVENT_LOCATION)) }
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        order.details.forEach { detail ->
            Line("${detail.qty} × ${detail.description}", money(detail.subTotal, detail.currency))
        }
        Line("Subtotal", money(order.subTotal, null))
        loaded.taxes.forEach { (name, amount) -> Line(name, money(amount, null)) }
        Line("Total", money(order.total, null), Modifier.testTag(OrderHistoryTags.OrderInfo.TOTAL_ROW))
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        Text("Order ${order.number}", Modifier.padding(horizontal = 16.dp).testTag(OrderHistoryTags.OrderInfo.ORDER_NUMBER))
        order.accountName?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        loaded.email?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
    }

    @Composable
    private fun Line(label: String, value: String, modifier: Modifier = Modifier) {
        Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            Text(label, Modifier.weight(1f))
            Text(value)
        }
    }

    private fun format(amount: Double, currency: String?): String {
        val format = NumberFormat.getCurrencyInstance()
        currency?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
        return format.format(amount)
    }
}
