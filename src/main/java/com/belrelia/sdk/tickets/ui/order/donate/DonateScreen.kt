package com.belrelia.sdk.tickets.ui.order.donate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.ui.order.donate.DonateContract.Event
import com.belrelia.sdk.tickets.ui.order.donate.DonateContract.State
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox

/**
 * The order's event and a check box per ticket the user holds.
 */
internal object DonateScreen : AxsScreen<DonateViewModel> {

    @Composable
    override fun Show(model: DonateViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        ToolbarScreenLayout(title = "Donate tickets", showBack = true, onCloseClick = { controller.navigateUp() }) {
            when (val current = state) {
                State.Loading -> Text("Loading…", Modifier.padding(16.dp))
                State.NotFound -> Text("This order could not be found.", Modifier.padding(16.dp))
                is State.Loaded -> {
                    Text(current.order.event.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
                    current.tickets.forEach { ticket ->
                        AxsCheckbox(
                            checked = ticket.id in current.selectedTicketIds,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            onCheckedChange = { model.setEvent(Event.ToggleTicket(ticket)) },
                        ) { Text("Ticket ${ticket.id}") }
                    }
                    OutlinedButton(onClick = { model.setEvent(Event.SelectAll) }, modifier = Modifier.padding(16.dp)) {
                        Text("Select all")
                    }
                    Text("${current.selectedTicketIds.size} of ${current.tickets.size} selected", Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }
}
