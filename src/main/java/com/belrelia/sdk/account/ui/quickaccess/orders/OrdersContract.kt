/*
 * Defines the events the orders screen sends to its model and the state it renders, as a sealed
 * UIEvent hierarchy and a UIState data class.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

object OrdersContract {
    sealed class Event : UIEvent {
        data class Search(val query: String) : Event()
        data class Reload(val manual: Boolean) : Event()
    }

    /**
     * The query field is a MutableStateFlow, so copies of State made with copy() share the same
     * flow unless a new one is passed in.
     */
    data class State(
        val query: MutableStateFlow<String> = MutableStateFlow(""),
        val loadingState: Flow<AxsLoadable<Unit>> = createLoadableFlow(),
        val manualReloading: Boolean = false,
        val orders: Flow<List<AXSPurchasedOrder>?> = flowOf(emptyList()),
    ) : UIState
}
