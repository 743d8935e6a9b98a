package com.belrelia.sdk.tickets.ui.upcoming

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow

/**
 * The upcoming event screen (opened from the day-of-event notification): the user's next event
 * that still holds tickets, with a way to its tickets.
 */
object UpcomingEventContract {

    data class State(
        /** The next upcoming order with tickets; null when there is none. */
        val order: Flow<AXSOrder?>,
        val ticketsCount: Flow<Int>,
    ) : UIState

    sealed class Event : UIEvent {
        data class ViewTickets(val order: AXSOrder) : Event()
        object Close : Event()
    }

    sealed class Effect : UIEffect {
        data class OpenOrder(val order: AXSOrder) : Effect()
        object Close : Effect()
    }
}
