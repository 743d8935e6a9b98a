/*
 * Reports the actions a user starts from an order's details screen to the AnalyticsTracker. Each
 * public method passes only its own event key to track, which adds the same three parameters: the
 * order's unique id, its event's id and the name of its ticketing system.
 */
package com.belrelia.sdk.tickets.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSOrder

/**
 * The order details screens' analytics: the actions the user starts on an order (upgrade,
 * transfer, sell, add to the phone's wallet).
 */
class OrderDetailsAnalytics(
    private val tracker: AnalyticsTracker,
) {

    fun upgradeButtonClicked(order: AXSOrder) = track(EVENT_UPGRADE_CLICKED, order)

    fun transferButtonClicked(order: AXSOrder) = track(EVENT_TRANSFER_CLICKED, order)

    fun sellButtonClicked(order: AXSOrder) = track(EVENT_SELL_CLICKED, order)

    fun addToWalletClicked(order: AXSOrder) = track(EVENT_ADD_TO_WALLET_CLICKED, order)

    /**
     * The four public methods differ only in the event key. A new order action therefore needs
     * just a key constant and a one-line method here.
     */
    private fun track(key: String, order: AXSOrder) {
        tracker.trackEvent(
            key,
            PARAM_ORDER_ID to order.uniqueOrderId,
            PARAM_EVENT_ID to order.event.id,
            PARAM_SYSTEM to order.system.name,
        )
    }

    private companion object {
        const val EVENT_UPGRADE_CLICKED = "order_details_upgrade_clicked"
        const val EVENT_TRANSFER_CLICKED = "order_details_transfer_clicked"
        const val EVENT_SELL_CLICKED = "order_details_sell_clicked"
        const val EVENT_ADD_TO_WALLET_CLICKED = "order_details_add_to_wallet_clicked"
        const val PARAM_ORDER_ID = "order_id"
        const val PARAM_EVENT_ID = "event_id"
        const val PARAM_SYSTEM = "system"
    }
}
