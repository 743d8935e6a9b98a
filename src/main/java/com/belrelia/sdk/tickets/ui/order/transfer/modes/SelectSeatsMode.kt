/*
 * Renders the seat-selection step of a ticket transfer flow and the button that advances it. Both
 * composables read flows from the shared transfer State and report back only through sendEvent.
 * Content draws the seat picker once an order is available, and forwards each selection change as
 * a ChangeTicketSelection event. BottomPanelAction enables Continue from currentStepDataReady,
 * shows loading from isLoading, and sends NextMode when tapped.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.shared.flows.AxsOrderInfo
import com.belrelia.sdk.tickets.ui.shared.flows.AxsSelectSeatsView
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel

/**
 * A stateless singleton, so everything it shows comes from the State passed into each call.
 */
object SelectSeatsMode : TransferFlowMode {

    @Composable
    override fun getTitle(): String {
        return stringResource(R.string.axs_tickets_transfer_steps_seats)
    }

    @Composable
    override fun BottomPanelAction(state: TransferTicketsContract.State, sendEvent: (TransferTicketsContract.Event) -> Unit) {
        // Both flows start as false before their first emission, so the button begins disabled and
        // not loading.
        val currentStepDataReady by state.currentStepDataReady.collectAsState(false)
        val isLoading by state.isLoading.collectAsState(false)
        AxsBottomActionPanel(
            btnTitle = stringResource(R.string.axs_tickets_transfer_btn_continue),
            btnColor = MaterialTheme.colors.primary,
            enabled = currentStepDataReady,
            loading = isLoading,
            onClickIcon = {
                sendEvent(TransferTicketsContract.Event.NextMode)
            },
        )
    }

    @Composable
    override fun Content(state: TransferTicketsContract.State, sendEvent: (TransferTicketsContract.Event) -> Unit) {
        // select seats screen
        val order by state.order.collectAsState(null)
        // An empty TicketsData stands in until the flow emits, so no tickets are shown or selected
        // at first.
        val ticketData by state.ticketsData.collectAsState(TransferTicketsContract.TicketsData())

        // Nothing is drawn while the order is still null, which is its initial value.
        order?.let { order ->
            val subtitle = stringResource(
                if (order.event.transferContiguous) {
                    // This is chosen when the order's event has transferContiguous set, and
                    // otherwise a resale sell-mode subtitle string is reused.
                    R.string.axs_tickets_transfer_mode_seats_contiguous_subtitle
                } else {
                    R.string.axs_resale_sell_mode_select_subtitle
                },
            )
            // The order is passed in a one-entry orderInfo list paired with its availableTickets,
            // as well as on its own.
            AxsSelectSeatsView(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.axs_tickets_transfer_mode_seats_title),
                subtitle = subtitle,
                orderInfo = listOf(AxsOrderInfo(order, ticketData.availableTickets)),
                order,
                selectedTickets = ticketData.selectedTickets,
                selectedTicketSubtitle = R.string.axs_tickets_shared_select_ticket_future_transfer_date_format,
                { transferStartDate },
                ticketSelected = { ticket, value ->
                    sendEvent(TransferTicketsContract.Event.ChangeTicketSelection(ticket, value))
                },
            )
        }
    }
}
