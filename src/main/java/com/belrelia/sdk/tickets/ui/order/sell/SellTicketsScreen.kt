/*
 * Draws the sell flow from SellTicketsViewModel's state and turns its one-off effects into
 * navigation. Show collects the state and chooses the body by loading, emptiness and mode, then
 * sends user actions back as Events. The view model decides what Next, Back and Confirm do. A
 * listing failure is kept as local Compose state rather than in State, so it only touches the
 * review panel and is cleared when the user tries again.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Mode
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.State
import com.belrelia.sdk.tickets.ui.order.sell.modes.SelectSeatsMode
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.formats.DateFormats
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox

/**
 * The sell flow, one step at a time: seats, then price, expiration and card, then the review.
 */
internal object SellTicketsScreen : AxsScreen<SellTicketsViewModel> {

    @Composable
    override fun Show(model: SellTicketsViewModel) {
        // collectAsState recomposes the screen each time the view model's StateFlow emits a new
        // State.
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        // Remembered across recompositions but kept out of State, so it is lost if this composable
        // leaves composition.
        var failed by remember { mutableStateOf(false) }
        // Keyed on model, so the collector starts once per view model and restarts only when a
        // different model is passed.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                val sell = AXSSdk.getTickets().navigation.sell
                when (effect) {
                    is Effect.OpenExpiration -> controller.navigate(sell.customExpirationDate, effect.args)
                    is Effect.OpenAddCard -> controller.navigate(sell.addCreditCard, effect.region)
                    Effect.Close -> controller.navigateUp(allowActivityFinish = true)
                    Effect.Listed -> controller.navigate(sell.success)
                    // A failure does not navigate; it only sets the local flag so the review step
                    // shows the error line.
                    Effect.ListingFailed -> failed = true
                }
            }
        }
        // System back and the toolbar close both send Event.Back, and the view model decides
        // whether to step back or close.
        BackHandler { model.setEvent(Event.Back) }
        ToolbarScreenLayout(title = title(state.mode), showBack = true, onCloseClick = { model.setEvent(Event.Back) }) {
            // weight(1f) gives the scrolling body whatever space the bottom panel leaves, so the
            // panel stays pinned below it.
            Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                // The order of checks matters: nothing else shows while loading, and the empty
                // message appears only when no order was given and none are available.
                when {
                    state.loading -> Text("Loading…", Modifier.padding(16.dp))
                    state.order == null && state.availableOrders.isEmpty() ->
                        Text("You have no tickets to sell.", Modifier.padding(16.dp))
                    else -> when (state.mode) {
                        Mode.SelectSeats -> SelectSeats(state, model::setEvent)
                        Mode.Personalize -> Personalize(state, model::setEvent)
                        Mode.Review -> Review(state)
                    }
                }
            }
            if (state.mode != Mode.Review) {
                // On SelectSeats the button needs an order and at least one selected ticket. On
                // Personalize it stays enabled even while canContinue is false, so Next reaches
                // the view model whatever the price.
                AxsBottomActionPanel(actionText = "Continue", enabled = state.canContinue || state.mode == Mode.Personalize) {
                    model.setEvent(Event.Next)
                }
            } else {
                if (failed) {
                    Text("The tickets could not be listed.", color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
                }
                AxsBottomActionPanel(actionText = "List tickets", enabled = !state.loading) {
                    // The old error is cleared before confirming, so it comes back only if this
                    // attempt fails too.
                    failed = false
                    model.setEvent(Event.Confirm)
                }
            }
        }
    }

    @Composable
    private fun title(mode: Mode): String = when (mode) {
        Mode.SelectSeats -> SelectSeatsMode.getTitle()
        Mode.Personalize -> stringResource(R.string.axs_resale_sell_menu_personalize)
        Mode.Review -> "Review"
    }

    @Composable
    private fun SelectSeats(state: State, sendEvent: (Event) -> Unit) {
        SelectSeatsMode.Show(state, sendEvent) {}
        // The sell-together option is hidden when only one ticket is selected, since it only
        // applies to two or more seats.
        if (state.selectedTickets.size > 1) {
            AxsCheckbox(
                checked = state.sellTogether,
                modifier = Modifier.padding(16.dp),
                onCheckedChange = { sendEvent(Event.ChangeSellTogether(it)) },
            ) { Text("Sell the seats together only") }
        }
    }

    @Composable
    private fun Personalize(state: State, sendEvent: (Event) -> Unit) {
        // Each keystroke goes to the view model as ChangePrice. The field shows state.priceText
        // and stays marked as an error while any validation error is set.
        OutlinedTextField(
            value = state.priceText,
            onValueChange = { sendEvent(Event.ChangePrice(it)) },
            label = { Text("Price per ticket") },
            isError = state.validationErrors.isNotEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        // Only the first message is shown, and PriceValidationError.of returns at most one error
        // per call.
        state.validationErrors.firstOrNull()?.let { error ->
            Text(priceErrorText(error), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
        }
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("Listing ends: ${expirationText(state)}", Modifier.weight(1f))
            OutlinedButton(onClick = { sendEvent(Event.ChooseExpiration) }) { Text("Change") }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            val card = state.card
            // takeLast(4) shows the last four digits, or the whole number if it is shorter.
            Text(
                if (card != null) "Card ending ${card.cardNumber.takeLast(4)}" else "No payment card",
                Modifier.weight(1f),
            )
            OutlinedButton(onClick = { sendEvent(Event.AddCard) }) {
                Text(stringResource(R.string.axs_resale_sell_mode_personalize_cards_add_new))
            }
        }
    }

    @Composable
    private fun Review(state: State) {
        // With no order nothing is drawn, because the early return leaves the composable.
        val order = state.order ?: return
        Text(order.event.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        // Example: three seats sold together read "3 tickets, sold together".
        Text("${state.selectedTickets.size} tickets" + if (state.sellTogether) ", sold together" else "", Modifier.padding(horizontal = 16.dp))
        // The price line is left out until a price per ticket has been computed.
        state.ticketPrice?.pricePerTicket?.let { Text("Price per ticket: $it", Modifier.padding(horizontal = 16.dp)) }
        Text("Listing ends: ${expirationText(state)}", Modifier.padding(horizontal = 16.dp))
        state.card?.let { Text("Card ending ${it.cardNumber.takeLast(4)}", Modifier.padding(horizontal = 16.dp)) }
    }

    private fun expirationText(state: State): String {
        // Example: with no custom expiration, the end of resale is used and shown as a medium
        // date, then a short time, in that time's own zone. With neither set, the text is a dash.
        val time = state.expiration ?: state.endOfResale ?: return "-"
        // orEmpty keeps a failed format from printing null, so a missing part leaves only the
        // other part and a space.
        return time.format(DateFormats.dateFormat(DateFormats.DateFormatStyle.Medium, time.timeZone)).orEmpty() + " " +
            time.format(DateFormats.timeFormat(DateFormats.DateFormatStyle.Short, time.timeZone)).orEmpty()
    }

    private fun priceErrorText(error: PriceValidationError): String = when (error) {
        PriceValidationError.Missing -> "Enter a price."
        PriceValidationError.NotPositive -> "The price must be more than zero."
        PriceValidationError.OutOfRange -> "The price is outside the allowed range."
    }
}
