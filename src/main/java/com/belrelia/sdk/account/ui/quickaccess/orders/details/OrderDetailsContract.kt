package com.belrelia.sdk.account.ui.quickaccess.orders.details

import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * One purchase of the order history: loading, found (with its taxes and fees by name, and the
 * email the confirmation went to when known), or not found.
 */
internal object OrderDetailsContract {

    sealed class State : UIState {
        object Loading : State()
        data class Loaded(
            val order: AXSPurchasedOrder,
            val taxes: Map<String, Double> = emptyMap(),
            val email: String? = null,
        ) : State()
        object NotFound : State()
    }

    sealed class Event : UIEvent {
        object Reload : Event()
    }
}
