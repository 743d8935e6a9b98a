/*
 * Opens the order-details screen of the tickets navigation graph for one order. getIntent puts
 * only the order's uniqueOrderId into the intent, and getArgs, called by the base activity with
 * that intent, looks the order up again in the tickets orders store to get the AXSOrder the start
 * screen takes.
 */
package com.belrelia.sdk.tickets.integration.order

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

public class AXSTicketDetailsActivity :
    AXSParameterizedIntegrationActivity<AXSOrder>() {

    override val startScreen: AxsNavigationParameterizedScreen<AXSOrder> = AXSSdk
        .getTickets()
        .navigation
        .order
        .orderDetails

    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target

    /**
     * Throws if the orderId extra is absent or no stored order has that id, because both lookups
     * use !!.
     */
    override fun getArgs(intent: Intent): AXSOrder = AXSSdk
        .getTickets()
        .orders
        .getOrderById(intent.getStringExtra(ORDER_ID)!!)!!

    public companion object {
        private const val ORDER_ID: String = "orderId"

        public fun getIntent(context: Context, order: AXSOrder): Intent = Intent(context, AXSTicketDetailsActivity::class.java)
            .putExtra(ORDER_ID, order.uniqueOrderId)
    }
}
