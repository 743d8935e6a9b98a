/*
 * Force-reloads orders through OrdersManager as soon as the view model is created, and exposes an
 * empty UIState, so the view model keeps no screen state of its own.
 */
package com.belrelia.sdk.tickets.ui.order.sell.success

import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

internal class SellSuccessViewModel(ordersManager: OrdersManager) : BaseViewModel<UIState, UIEvent, UIEffect>() {

    init {
        ordersManager.reload(force = true).execute(null)
    }

    override fun createInitialState(): UIState {
        return object : UIState {}
    }
}
