package com.belrelia.sdk.tickets.ui.order.transfer.modes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.order.transfer.shared.TransferDetails
import com.belrelia.sdk.ui.theme.AxsThemePreview
import kotlinx.coroutines.flow.flowOf

@Composable
private fun PreviewEmail(order: AXSOrder) {
    // Preview with an email recipient and an editable message.
    AxsThemePreview {
        UI(
            state = TransferTicketsContract.State(
                order = flowOf(order),
                message = flowOf("Hey to email"),
                messageSupported = true,
                targetRecipient = flowOf(AXSTransferRecipient("John", "Doe", "jdoe@mail.example")),
            ),
        )
    }
}

@Composable
private fun PreviewText(order: AXSOrder) {
    AxsThemePreview {
        UI(
            state = TransferTicketsContract.State(
                order = flowOf(order),
                message = flowOf("Hey to text"),
                messageSupported = true,
                targetRecipient = flowOf(AXSTransferRecipient("John", "Doe", phone = AXSPhoneNumber(1, "344444"))),
            ),
        )
    }
}

@Composable
private fun PreviewTransferLegacy(order: AXSOrder) {
    // Same recipient as the email preview but messageSupported is false, showing the read-only
    // message case.
    AxsThemePreview {
        UI(
            state = TransferTicketsContract.State(
                order = flowOf(order),
                message = flowOf("Hey to email"),
                messageSupported = false,
                targetRecipient = flowOf(AXSTransferRecipient("John", "Doe", "jdoe@mail.example")),
            ),
        )
    }
}

/**
 * Default data and a no-op event sink let the previews render this screen without a real flow
 * behind it.
 */
@Composable
private fun UI(
    state: TransferTicketsContract.State,
    data: TransferTicketsContract.TicketsData = TransferTicketsContract.TicketsData(),
    onEvent: (TransferTicketsContract.Event) -> Unit = {},
) {
    // Until a recipient arrives this stays null, so the review content is not drawn at all; there
    // is no empty placeholder.
    val targetRecipient by state.targetRecipient.collectAsState(null)
    val message by state.message.collectAsState("")
    val messageSupported by state.messageSupported.collectAsState(false)

    // review screen
    val phone = targetRecipient?.phone
    // The transfer shown for review is rebuilt from the current recipient and message on every
    // recomposition, so edits to either show at once.
    targetRecipient?.let {
        AXSTicketTransfer(
            email = it.email,
            firstName = it.firstName,
            lastName = it.lastName,
            message = message,
            phone = phone,
        )
    }?.let {
        val selectedTickets = data.selectedTickets
        // Keyed on onEvent so the same lambda instance is reused across recompositions and only
        // replaced when the event sink changes.
        val onChangeMessage = remember(onEvent) {
            { message: String -> onEvent(TransferTicketsContract.Event.ChangeMessage(message)) }
        }

        // The fourth argument is passed by position after named ones, so its place in
        // TransferDetails' parameter list must not move.
        TransferDetails(
            selectedTickets = selectedTickets,
            transferDetails = it,
            modifier = Modifier.fillMaxWidth(),
            false,
            ticketsConverted = data.ticketsConverted,
            onClickToEdit = { onEvent(TransferTicketsContract.Event.GoToRecipientMode) },
            onClickEditSelectedSeats = {
                onEvent(TransferTicketsContract.Event.GoToMode(SelectSeatsMode))
            },
            onChangeMessage = if (messageSupported) onChangeMessage else null,
        )
    }
}
