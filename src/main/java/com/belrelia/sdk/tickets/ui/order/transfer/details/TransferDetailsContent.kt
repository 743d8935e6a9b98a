/*
 * Draws the transfer details screen from the TransferDetailsContract.State it is given and reports
 * back and recall taps through callbacks, keeping no state of its own. The recall part follows the
 * state's recallState flow, which is collected here so that each change the view model makes
 * redraws the button, spinner or error. AxsNavController.asHost reads the navigation host from
 * LocalNavController, so it can only be called during composition where that local is provided.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.PendingState
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract.RecallState
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalNavController

/** The SDK's navigation of the screen being composed. */
internal object AxsNavController {
    @Composable
    fun asHost(): AxsNavHostController = LocalNavController.current
}

/**
 * A transfer's details: the recipient, the tickets sent, whether it is still pending, and the
 * recall button while a recall is possible.
 */
@Composable
internal fun UI(
    state: TransferDetailsContract.State,
    onRecallClick: () -> Any,
    onNavigateUp: () -> Any,
) {
    // Each value the view model puts in this flow recomposes the screen and switches between the
    // button, spinner and error below.
    val recallState by state.recallState.collectAsState()
    val recipient = state.recipient
    // Nulls and blank parts are dropped before joining: first "Ana" and last null gives "Ana", and
    // both blank gives "", so no name line is drawn.
    val name = listOfNotNull(recipient.firstName, recipient.lastName).filter { it.isNotBlank() }.joinToString(" ")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The callbacks return Any, so each is wrapped in a lambda to fit the Unit-typed onClick.
        TextButton(onClick = { onNavigateUp() }) { Text(stringResource(R.string.axs_tickets_transfer_btn_back)) }
        Text(text = state.order.event.title, style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(R.string.axs_tickets_transfer_details_sent), style = MaterialTheme.typography.titleMedium)
        if (name.isNotBlank()) Text(text = name)
        recipient.email?.takeIf { it.isNotBlank() }?.let { Text(text = it) }
        recipient.phone?.takeIf { it.isNotBlank() }?.let { Text(text = it) }
        recipient.message?.takeIf { it.isNotBlank() }?.let { Text(text = it) }
        // Tickets in this transfer against all tickets of the order: 2 sent from a 4-ticket order
        // reads "2 / 4".
        Text(text = state.tickets.size.toString() + " / " + state.order.tickets.size)
        when (state.pendingState) {
            PendingState.PendingTransfer -> Text(stringResource(R.string.axs_tickets_transfer_details_pending))
            PendingState.PendingClaim -> Text(stringResource(R.string.axs_tickets_transfer_details_pending_claim))
            PendingState.NotPending -> Unit
        }
        when (val recall = recallState) {
            RecallState.NotAvailable -> Unit
            RecallState.InProgress -> CircularProgressIndicator()
            // Failed keeps the button so the user can try the recall again, with the error text
            // above it. NotAvailable, which the view model sets after a recall succeeds, hides the
            // button.
            RecallState.Available, is RecallState.Failed -> {
                if (recall is RecallState.Failed) {
                    Text(
                        text = stringResource(R.string.axs_tickets_transfer_fail),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                Button(modifier = Modifier.fillMaxWidth(), onClick = { onRecallClick() }) {
                    Text(stringResource(R.string.axs_tickets_transfer_details_recall))
                }
            }
        }
    }
}
