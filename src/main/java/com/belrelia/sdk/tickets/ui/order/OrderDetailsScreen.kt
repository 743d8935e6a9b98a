package com.belrelia.sdk.tickets.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Action
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.State
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * An order: its event, date and venue, the tickets the user holds, and buttons to sell, transfer,
 * refund or donate them.
 */
internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

    @Composable
    override fun Show(model: OrderDetailsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    is Effect.Open -> open(controller, effect.action, effect.order)
                    is Effect.ShowError -> Unit // the cached order stays shown
                }
            }
        }
        val title = (state as? State.Loaded)?.order?.event?.title.orEmpty()
        ToolbarScreenLayout(title = title, showBack = true, onCloseClick = { controller.navigateUp(allowActivityFinish = true) }) {
            when (val current = state) {
                State.Loading -> Text("Loading…", Modifier.padding(16.dp))
                State.NotFound -> Text("This order could not be found.", Modifier.padding(16.dp))
                is State.Loaded -> Details(current, model::setEvent)
            }
        }
    }

    @Composable
    private fun Details(state: State.Loaded, sendEvent: (Event) -> Unit) {
        val order = state.order
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Text(order.event.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
            order.event.startDate.format("EEE, d MMM yyyy HH:mm")?.let {
                Text(it, Modifier.padding(horizontal = 16.dp))
            }
            Text(order.event.venue.title, Modifier.padding(horizontal = 16.dp))
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            Text(
                "${state.tickets.size} of ${order.tickets.size} tickets",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            state.tickets.forEach { ticket ->
                Text("Ticket ${ticket.id}", Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
            if (state.tickets.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    Action.values().forEach { action ->
                        OutlinedButton(
                            onClick = { sendEvent(Event.Open(action)) },
                            modifier = Modifier.weight(1f).padding(end = 4.dp),
                        ) { Text(action.name) }
                    }
                }
            }
            OutlinedButton(
                onClick = { sendEvent(Event.Reload) },
                enabled = !state.reloading,
                modifier = Modifier.padding(horizontal = 16.dp),
            ) { Text("Reload") }
        }
    }

    private fun open(controller: AxsNavHostController, action: Action, order: AXSOrder) {
        val navigation = AXSSdk.getTickets().navigation
        when (action) {
            Action.Sell -> controller.navigate(navigation.sell.sell, order)
            Action.Transfer -> controller.navigate(navigation.transfer.transfer, order)
            Action.Refund -> controller.navigate(navigation.order.refund, order)
            Action.Donate -> controller.navigate(navigation.order.donate, order)
        }
    }
}
