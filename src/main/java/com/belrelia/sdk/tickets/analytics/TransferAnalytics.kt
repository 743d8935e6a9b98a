/*
 * Reports a tap on an order's recall button to the AnalyticsTracker, with the order's unique id
 * and its event's id.
 */
package com.belrelia.sdk.tickets.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSOrder

/**
 * The transfer screens' analytics: the user recalling a transfer of an order's tickets.
 */
class TransferAnalytics(
    private val tracker: AnalyticsTracker,
) {

    fun recallButtonClicked(order: AXSOrder) {
        // Only the order and event ids are sent. Unlike the order details events, the order's
        // system is not.
        tracker.trackEvent(
            EVENT_RECALL_CLICKED,
            PARAM_ORDER_ID to order.uniqueOrderId,
            PARAM_EVENT_ID to order.event.id,
        )
    }

    private companion object {
        const val EVENT_RECALL_CLICKED = "transfer_recall_clicked"
        const val PARAM_ORDER_ID = "order_id"
        const val PARAM_EVENT_ID = "event_id"
    }
}
