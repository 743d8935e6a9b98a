package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.shared.flows.AxsSelectSeatsView
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowMode

/**
 * Select Seats mode of the sell flow.
 *
 * Renders an [AxsSelectSeatsView] so the seller can pick the order and the
 * tickets to list. Changes are sent as [SellTicketsContract.Event.SelectOrder]
 * and [SellTicketsContract.Event.ChangeTicketSelection].
 */
object SelectSeatsMode : AxsTicketsFlowMode<SellTicketsContract.State, SellTicketsContract.Event, SellTicketsContract.ModeMessage> {

    /**
     * This is composable because it reads a string resource, so it must be called inside
     * composition.
     */
    @Composable
    override fun getTitle(): String = stringResource(R.string.axs_resale_sell_menu_select)

    @Composable
    override fun Show(
        state: SellTicketsContract.State,
        sendEvent: (SellTicketsContract.Event) -> Unit,
        sendEffect: (SellTicketsContract.ModeMessage) -> Unit,
    ) {
        // Both strings are read during composition, so they follow the current locale.
        val title = stringResource(R.string.axs_resale_sell_mode_select_title)
        // The subtitle depends on sellTogether, so the seller sees the contiguous wording only
        // when the tickets must sell together.
        val subtitle = stringResource(
            if (state.sellTogether) R.string.axs_resale_sell_mode_select_contiguous_subtitle
            else R.string.axs_resale_sell_mode_select_subtitle
        )

        AxsSelectSeatsView(
            modifier = Modifier.fillMaxWidth(1.0f),
            title = title,
            subtitle = subtitle,
            availableOrders = state.availableOrders,
            currentOrder = state.order,
            preselectedTickets = state.selectedTickets,
            futureSellDateFormat = R.string.axs_tickets_shared_select_ticket_future_sell_date_format,
            listingStartDate = { listingStartDate },
            onOrderChange = { newOrder ->
                sendEvent(SellTicketsContract.Event.SelectOrder(newOrder))
            },
            onTicketsChange = { ticket, isSelect ->
                sendEvent(SellTicketsContract.Event.ChangeTicketSelection(ticket, isSelect))
            },
        )
    }
}
