package com.belrelia.sdk.tickets.ui.order

import android.graphics.Bitmap
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * One order of the user: its event, the tickets the user still holds, and what can be done with
 * them (sell, transfer, refund, donate).
 */
object OrderDetailsContract {

    /** The screens an order leads to. */
    enum class Action {
        Sell,
        Transfer,
        Refund,
        Donate,
    }

    sealed class State : UIState {
        object Loading : State()

        /** No order id was given, or the order history holds no order with it. */
        object NotFound : State()

        data class Loaded(
            val order: AXSOrder,
            val tickets: List<AXSTicket>,
            val upcoming: Boolean,
            val reloading: Boolean = false,
            /** The tickets' barcodes by ticket id; none while the health and safety agreement waits. */
            val barcodes: Map<String, Bitmap> = emptyMap(),
            /** The tickets' digital seat locators by ticket id (Flash orders, on the event's day). */
            val seatLocators: Map<String, Bitmap> = emptyMap(),
            /** The barcodes wait on the user accepting the event's health and safety agreement. */
            val covidAgreementRequired: Boolean = false,
        ) : State()
    }

    sealed class Event : UIEvent {
        /** Loads the order history again from the API. */
        object Reload : Event()

        data class Open(val action: Action) : Event()

        /** The user accepts the event's health and safety agreement; the barcodes show. */
        object AcceptCovidAgreement : Event()
    }

    sealed class Effect : UIEffect {
        data class Open(val action: Action, val order: AXSOrder) : Effect()

        /** A reload failed; the cached order, if any, stays shown. */
        data class ShowError(val e: Throwable) : Effect()
    }
}
