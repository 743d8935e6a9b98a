package com.belrelia.sdk.tickets.ui.shared.flows

import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import vg.ComposeAction

/**
 * Both slots receive a nullable state and action, so implementations must render something
 * sensible before state exists.
 */
interface AxsFlowMode<State : UIState, Event : UIEvent> {
    @Composable
    fun getTitle(): String

    @Composable
    fun Content(
        state: State?,
        composeAction: ComposeAction?
    )

    @Composable
    fun BottomPanelAction(
        state: State?,
        composeAction: ComposeAction?
    )
}
