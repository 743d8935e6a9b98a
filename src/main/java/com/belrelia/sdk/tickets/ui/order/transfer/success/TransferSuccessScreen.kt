/*
 * Shows the end of a ticket transfer and turns the view model's effects into navigation. Show
 * collects the state for UI, whose buttons send ViewTransfers or Done to the view model. The view
 * model answers with ShowTransfers or Close effects, which a LaunchedEffect collects and carries
 * out on the nav controller read from LocalNavController.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.navOptions
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.ui.order.transfer.TransferFlowTags
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController

/** The transfer's success: to whom the tickets went, and the way to the user's transfers. */
object TransferSuccessScreen : AxsScreen<TransferSuccessViewModel> {
    @Composable
    override fun Show(model: TransferSuccessViewModel) {
        val state by model.state.collectAsState()
        // Read during composition so that the effect collector below uses this screen's
        // controller.
        val controller = LocalNavController.current

        UI(state = state, onEvent = model::setEvent)

        // Keyed on the model, so a new view model cancels the old collector and starts a fresh
        // one.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    TransferSuccessContract.Effect.ShowTransfers -> {
                        val yourEvents = AXSSdk.getTickets().navigation.yourEvents
                        // popUpTo the same route with inclusive removes an existing events entry,
                        // if there is one, and every entry above it before the new one is pushed.
                        // The screens stacked above that entry are dropped with it.
                        controller.navigate(yourEvents, navOptions { popUpTo(yourEvents.route) { inclusive = true } })
                    }
                    TransferSuccessContract.Effect.Close -> controller.navigateUp(allowActivityFinish = true)
                }
            }
        }
    }

    @Composable
    private fun UI(state: TransferSuccessContract.State, onEvent: (TransferSuccessContract.Event) -> Unit) {
        // Both name parts are non-null here and blank ones are dropped, so "Ana" and " " give
        // "Ana".
        val name = listOf(state.recipient.firstName, state.recipient.lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.axs_tickets_transfer_success_text_header),
                style = MaterialTheme.typography.headlineSmall,
            )
            // The count and the name are passed to the format string in that order.
            Text(
                text = stringResource(R.string.axs_tickets_transfer_success_text_username_format, state.ticketsCount, name),
                modifier = Modifier.testTag(TransferFlowTags.SuccessTransferScreen.SUCCESS_DESCRIPTION),
            )
            // A phone recipient gets subheader2; any other recipient gets subheader1.
            Text(
                text = stringResource(
                    if (state.isPhone) R.string.axs_tickets_transfer_success_text_subheader2
                    else R.string.axs_tickets_transfer_success_text_subheader1
                ),
            )
            // Neither button navigates by itself. Each sends an event, and navigation happens only
            // when the matching effect arrives.
            Button(modifier = Modifier.fillMaxWidth(), onClick = { onEvent(TransferSuccessContract.Event.ViewTransfers) }) {
                Text(stringResource(R.string.axs_tickets_transfer_success_btn_view_transfers))
            }
            OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = { onEvent(TransferSuccessContract.Event.Done) }) {
                Text(stringResource(R.string.axs_tickets_transfer_btn_continue))
            }
        }
    }
}
