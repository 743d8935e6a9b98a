/*
 * Holds the URL and optional title given at construction and exposes them as the screen's initial
 * state, with no event or effect handling of its own.
 */
package com.belrelia.sdk.events.ui.event.purchase

import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent

class PurchaseFlowViewModel(
    private val url: String,
    private val title: String?,
) : BaseViewModel<PurchaseFlowContract.State, UIEvent, UIEffect>() {

    override fun createInitialState(): PurchaseFlowContract.State {
        return PurchaseFlowContract.State(
            url = url,
            title = title,
        )
    }
}
