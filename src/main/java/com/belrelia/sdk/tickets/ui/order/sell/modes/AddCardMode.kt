/*
 * Renders the card-entry mode of the sell-tickets flow: an order summary with the selected seat
 * count, a section title, and then the credit card form driven by the card state flow. Edits made
 * in the form are wrapped into the sell flow's ChangeCardData event. A request to pick the
 * expiration date goes out as a ShowModal message instead of an event.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContent
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.tickets.ui.order.sell.shared.ListingFlowOrderInfo
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowMode

internal object AddCardMode : AxsTicketsFlowMode<
    SellTicketsContract.State,
    SellTicketsContract.Event,
    SellTicketsContract.ModeMessage,
    > {

    @Composable
    override fun getTitle(): String {
        return stringResource(
            R.string.axs_resale_sell_menu_payment,
        )
    }

    @Composable
    override fun Show(
        state: SellTicketsContract.State,
        sendEvent: (SellTicketsContract.Event) -> Unit,
        sendEffect: (SellTicketsContract.ModeMessage) -> Unit,
    ) {
        // Throws if the order is still null, so the order must be set in state before this mode is
        // shown.
        val order = state.order!!

        ListingFlowOrderInfo(order = order, selectedSeatsCount = state.selectedTickets.size)

        Text(
            text = stringResource(
                R.string.axs_resale_add_card_mode_title
            ),
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )

        // Because cardState is read as a StateFlow, each new card-form state recomposes this mode
        // with the latest value.
        val creditCardState by state.cardState.collectAsState()
        val focusManager = LocalFocusManager.current

        // Each callback is remembered on the values it captures, so the form keeps the same lambda
        // instance across recompositions until sendEvent, sendEffect or the focus manager changes.
        AddCreditCardContent(
            state = creditCardState,
            onCardDataChange = remember(sendEvent) {
                { event: AddCreditCardContract.Event ->
                    sendEvent(SellTicketsContract.Event.ChangeCardData(event))
                }
            },
            // The keyboard is closed before the expiration date picker is shown.
            onShowExpirationDate = remember(focusManager, sendEffect) {
                {
                    focusManager.clearFocus()
                    // This request goes through sendEffect rather than sendEvent, asking the host
                    // to open the CreditCardExpirationDate bottom sheet.
                    sendEffect(
                        SellTicketsContract.ModeMessage.ShowModal(
                            SellTicketsContract.BottomSheetMode.CreditCardExpirationDate,
                        ),
                    )
                }
            },
        )
    }
}
