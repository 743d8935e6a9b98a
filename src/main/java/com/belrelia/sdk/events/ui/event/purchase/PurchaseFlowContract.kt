package com.belrelia.sdk.events.ui.event.purchase

import com.belrelia.sdk.ui.base.UIState

/**
 * Contract of the purchase flow screen: the page it shows and its title.
 */
object PurchaseFlowContract {

    /**
     * @param url The purchase page shown in the web view.
     * @param title The toolbar title; none shows an empty title.
     */
    data class State(
        val url: String,
        val title: String?,
    ) : UIState
}
