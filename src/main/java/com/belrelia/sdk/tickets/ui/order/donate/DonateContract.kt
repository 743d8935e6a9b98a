package com.belrelia.sdk.tickets.ui.order.donate

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * Donates an order's tickets back: the user picks which of the tickets they still hold to give up.
 */
internal object DonateContract {
    sealed class State : UIState {
        object Loading : State()

        /** No order id was given, or the order history holds no order with it. */
        object NotFound : State()

        data class Loaded(
            val order: AXSOrder,
            val tickets: List<AXSTicket>,
            val selectedTicketIds: Set<String> = emptySet(),
        ) : State()
    }

    sealed class Event : UIEvent {
        data class ToggleTicket(val ticket: AXSTicket) : Event()
        object SelectAll : Event()
    }

    sealed class Effect : UIEffect
}
