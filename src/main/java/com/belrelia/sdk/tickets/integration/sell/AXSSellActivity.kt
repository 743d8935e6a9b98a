/*
 * Opens the sell screen for one order, passing only the order's uniqueOrderId through the intent,
 * while getArgs reloads the AXSOrder from the tickets orders store.
 */
package com.belrelia.sdk.tickets.integration.sell

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

public class AXSSellActivity :
    AXSParameterizedIntegrationActivity<AXSOrder>() {

    /**
     * Read once when the activity is constructed, whereas graph is a getter that calls
     * AXSSdk.getTickets() again on each access.
     */
    override val startScreen: AxsNavigationParameterizedScreen<AXSOrder> =
        AXSSdk.getTickets().navigation.sell.sell
    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target

    override fun getArgs(intent: Intent): AXSOrder = AXSSdk.getTickets()
        .orders
        .getOrderById(intent.getStringExtra(ORDER_ID)!!)!!

    public companion object {
        private const val ORDER_ID: String = "orderId"

        public fun getIntent(context: Context, order: AXSOrder): Intent = Intent(context, AXSSellActivity::class.java)
            .putExtra(ORDER_ID, order.uniqueOrderId)
    }
}
