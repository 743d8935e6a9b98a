/*
 * Renders the listing from ListingDetailsViewModel's state and turns button taps and price edits
 * into its events. While the state is Loading a placeholder is shown. Once it is Loaded, the event
 * title, tickets, price and end of resale appear, with buttons that depend on isEditing and
 * isSold. Error effects are kept in a local value and shown above the content, and GoBack leaves
 * the screen.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract.State
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.formats.DateFormats

/**
 * A resale listing: its event, the order's tickets and when resale ends, with editing started and
 * cancelled here.
 */
internal object ListingDetailsScreen : AxsScreen<ListingDetailsViewModel> {

    @Composable
    override fun Show(model: ListingDetailsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        // Held with remember, so the message survives recomposition until another error effect
        // replaces it; nothing clears it.
        var error by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    // GoBack and the toolbar close both call navigateUp with allowActivityFinish
                    // set.
                    Effect.GoBack -> controller.navigateUp(allowActivityFinish = true)
                    Effect.ListingDetailsFetchingError -> error = "This listing could not be found."
                    is Effect.ShowError -> error = effect.e?.message ?: "Something went wrong."
                }
            }
        }
        ToolbarScreenLayout(title = "Listing details", showBack = true, onCloseClick = { controller.navigateUp(allowActivityFinish = true) }) {
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
            when (val current = state) {
                // Once an error is shown the loading text is hidden, so a listing that failed to
                // load shows only the error.
                State.Loading -> if (error == null) Text("Loading…", Modifier.padding(16.dp))
                is State.Loaded -> Details(current, model::setEvent)
            }
        }
    }

    @Composable
    private fun Details(state: State.Loaded, sendEvent: (Event) -> Unit) {
        Text(state.order.event.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        state.listing.id?.let { Text("Listing $it", Modifier.padding(horizontal = 16.dp)) }
        Text("${state.tickets.size} tickets", Modifier.padding(horizontal = 16.dp))
        state.tickets.forEach { Text("Ticket ${it.id}", Modifier.padding(horizontal = 16.dp)) }
        state.listing.price?.let { Text("Price per ticket: $it", Modifier.padding(horizontal = 16.dp)) }
        // The date is formatted in the end of resale's own time zone, and the line is skipped when
        // formatting yields null.
        state.endOfResale.format(DateFormats.dateFormat(DateFormats.DateFormatStyle.Medium, state.endOfResale.timeZone))?.let {
            Text("Resale ends $it", Modifier.padding(horizontal = 16.dp))
        }
        if (state.isEditing) {
            // The typed text is remembered only inside the editing branch, so leaving editing
            // drops it and the next edit starts again from the listing's price.
            var price by remember { mutableStateOf(state.listing.price?.toString().orEmpty()) }
            // Each change sends the listing with the parsed price: "12,5" becomes 12.5, while "0",
            // a negative amount or unparsable text gives null, which marks the field red and
            // disables Save.
            OutlinedTextField(
                value = price,
                onValueChange = { text ->
                    price = text
                    sendEvent(Event.ChangeListingData(state.listing.copy(price = text.replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 })))
                },
                label = { Text("Price per ticket") },
                isError = state.listing.price == null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        if (state.isSold) Text("Sold", Modifier.padding(16.dp))
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // While editing, the row offers cancel and save, with save enabled only for a changed
            // listing that has a price. Otherwise an unsold listing offers edit and retract, and a
            // sold one gets no buttons.
            if (state.isEditing) {
                OutlinedButton(onClick = { sendEvent(Event.CancelEditing) }) { Text("Cancel editing") }
                OutlinedButton(onClick = { sendEvent(Event.UpdateListing) }, enabled = state.hasUnsavedChanges && state.listing.price != null) { Text("Save") }
            } else if (!state.isSold) {
                OutlinedButton(onClick = { sendEvent(Event.Edit) }) { Text("Edit") }
                OutlinedButton(onClick = { sendEvent(Event.DeleteListing) }) { Text("Retract listing") }
            }
        }
    }
}
