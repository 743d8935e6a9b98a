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
        // Both flows start as false, so until they emit, no spinner shows and the transfer action
        // stays disabled.
        val isLoading by state.isLoading.collectAsState(false)
        val currentStepDataReady by state.currentStepDataReady.collectAsState(false)

        // With transfer-to-text on, the panel offers a back button beside the transfer button;
        // otherwise it holds a single confirm button.
        if (state.transferToTextFeatureEnabled) {
            AxsBottomActionPanel(backgroundColor = H_2.a.current.a()) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The back button draws with the theme color provided as content color
                    CompositionLocalProvider(d3_2.i(H_2.a.current.h(), O_2.a)) {
                        AxsStrokedButton(
                            text = getString(R.string.axs_tickets_transfer_btn_back),
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 48.dp),
                            colors = O_2.a.current
                        ) {
                            // Back only sends PreviousMode; this mode does not change steps
                            // itself.
                            sendEvent.invoke(TransferTicketsContract.Event.PreviousMode)
                        }
                    }
                    AxsLoadingButton(
                        text = getString(R.string.axs_tickets_transfer_btn_transfer),
                        modifier = Modifier.weight(1f),
                        isLoading = isLoading,
                        enabled = currentStepDataReady,
                        isPrimary = true
                    ) {
                        // Both branches send the same Transfer event, so the toggle changes only
                        // the layout, not what is submitted.
                        sendEvent.invoke(TransferTicketsContract.Event.Transfer)
                    }
                }
            }
        } else {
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
        // The review body reuses the shared ticket list and renders it through UI with the same
        // state and event sink.
        TransferOrderTickets(state) { ticketsData ->
            UI(state, ticketsData, sendEvent)
        }
    }
}
