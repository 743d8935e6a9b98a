package com.belrelia.sdk.tickets.ui.shared.flows

import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * Both slots receive the flow's current state and the function that sends the mode's events
 * back to the flow.
 */
interface AxsFlowMode<State : UIState, Event : UIEvent> {
    @Composable
    fun getTitle(): String

    @Composable
    fun Content(
        state: State,
        sendEvent: (Event) -> Unit
    )

    @Composable
    fun BottomPanelAction(
        state: State,
        sendEvent: (Event) -> Unit
    )
}
