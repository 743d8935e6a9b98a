package com.belrelia.sdk.tickets.ui.shared.flows

import androidx.compose.runtime.Composable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * A step of a tickets flow: its title and its content, drawn from the flow's state; the step sends
 * the flow's events with sendEvent and asks the screen hosting it (e.g. to show a modal) with
 * sendEffect.
 */
interface AxsTicketsFlowMode<State : UIState, Event : UIEvent, Message> {
    @Composable
    fun getTitle(): String

    @Composable
    fun Show(
        state: State,
        sendEvent: (Event) -> Unit,
        sendEffect: (Message) -> Unit,
    )
}
