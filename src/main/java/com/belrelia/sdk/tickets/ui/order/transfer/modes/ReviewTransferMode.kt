/*
 * Supplies the review step of a ticket transfer flow: its title, its bottom action panel and its
 * body. The body goes through TransferOrderTickets, which hands ticket data to UI. UI collects the
 * recipient, message and messageSupported flows and turns a present recipient into an
 * AXSTicketTransfer that TransferDetails shows. Every button and edit callback only emits a
 * TransferTicketsContract.Event through the supplied sink, leaving mode changes and the transfer
 * itself to whoever handles those events.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes

import T.H_2
import T.O_2
import T.d3_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.AxsStrokedButton
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import resources.getString
import androidx.compose.runtime.remember
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.shared.TransferDetails
import com.belrelia.sdk.ui.theme.AxsThemePreview
import kotlinx.coroutines.flow.flowOf

internal object ReviewTransferMode : TransferFlowMode {
    @Composable
    override fun getTitle(): String {
        return getString(R.string.axs_tickets_transfer_steps_review)
    }

    @Composable
    override fun BottomPanelAction(
        state: TransferTicketsContract.State,
        sendEvent: (TransferTicketsContract.Event) -> Unit
    ) {
        // Both flows start at false, so until they emit the Transfer button shows no spinner and
        // stays disabled.
        val isLoading by state.isLoading.collectAsState(false)
        val currentStepDataReady by state.currentStepDataReady.collectAsState(false)

        // A plain property rather than a flow. When on, the panel offers Back beside Transfer.
        // When off, it has a single confirm button and no back action.
        if (state.transferToTextFeatureEnabled) {
            AxsBottomActionPanel(backgroundColor = H_2.a.current.a()) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The back button draws with the theme color provided as content color
                    CompositionLocalProvider(d3_2.i(H_2.a.current.h(), O_2.a)) {
                        // The 48 dp horizontal padding sits inside this button's weighted half, so
                        // the button is narrower than Transfer even though both slots get weight
                        // 1f.
                        AxsStrokedButton(
                            text = getString(R.string.axs_tickets_transfer_btn_back),
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 48.dp),
                            colors = O_2.a.current
                        ) {
                            sendEvent.invoke(TransferTicketsContract.Event.PreviousMode)
                        }
                    }
                    // Enabled only once currentStepDataReady emits true. This keeps Transfer from
                    // being sent before the step's data is complete, while isLoading shows
                    // progress after a tap.
                    AxsLoadingButton(
                        text = getString(R.string.axs_tickets_transfer_btn_transfer),
                        modifier = Modifier.weight(1f),
                        isLoading = isLoading,
                        enabled = currentStepDataReady,
                        isPrimary = true
                    ) {
                        sendEvent.invoke(TransferTicketsContract.Event.Transfer)
                    }
                }
            }
        } else {
            // Follows the same gating and sends the same Transfer event as the two-button layout,
            // only with a different label.
            AxsBottomActionPanel(
                buttonTitle = getString(R.string.axs_tickets_transfer_btn_confirm_transfer),
                backgroundColor = H_2.a.current.a(),
                buttonEnable = currentStepDataReady,
                isLoading = isLoading,
                isPrimary = true
            ) {
                sendEvent.invoke(TransferTicketsContract.Event.Transfer)
            }
        }
    }

    @Composable
    override fun Content(
        state: TransferTicketsContract.State,
        sendEvent: (TransferTicketsContract.Event) -> Unit
    ) {
        // TransferOrderTickets decides when ticketsData is available, and UI receives sendEvent as
        // its onEvent sink.
        TransferOrderTickets(state) { ticketsData ->
            UI(state, ticketsData, sendEvent)
        }
    }
}

/**
 * Builds a state whose recipient has an email and whose message can be edited. The two builders
 * below change only the recipient's contact (a phone) or set messageSupported to false.
 */
@Composable
private fun PreviewEmail(order: AXSOrder) {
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
 * The defaults (empty TicketsData and a no-op sink) let a caller pass only a state.
 */
@Composable
private fun UI(
    state: TransferTicketsContract.State,
    data: TransferTicketsContract.TicketsData = TransferTicketsContract.TicketsData(),
    onEvent: (TransferTicketsContract.Event) -> Unit = {},
) {
    // With a null start value nothing is drawn until a recipient is emitted.
    val targetRecipient by state.targetRecipient.collectAsState(null)
    val message by state.message.collectAsState("")
    // Starting at false means the message field is not editable until the flow says otherwise.
    val messageSupported by state.messageSupported.collectAsState(false)

    // review screen
    val phone = targetRecipient?.phone
    // If the recipient is null, the first let yields null and the second is skipped, so no details
    // appear. Otherwise the recipient's email, names and phone are joined with the current
    // message.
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
        // Keyed on onEvent, so the same lambda instance is reused across recompositions until the
        // sink changes. Each call wraps the new text in ChangeMessage.
        val onChangeMessage = remember(onEvent) {
            { message: String -> onEvent(TransferTicketsContract.Event.ChangeMessage(message)) }
        }

        // Editing the recipient goes back to recipient mode, and editing seats jumps to
        // SelectSeatsMode. Passing null for onChangeMessage when messages are unsupported
        // withholds the message-change callback.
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
