/*
 * Opens the transfer screen for one order, and swaps itself for AXSYourEventsActivity when a
 * ViewTransfers message arrives on the shared MessageQueue taken from Koin. The order travels as
 * its uniqueOrderId extra and getArgs reloads it from the tickets orders store.
 */
package com.belrelia.sdk.tickets.integration.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.integration.tickets.AXSYourEventsActivity
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

public class AXSTransferActivity :
    AXSParameterizedIntegrationActivity<AXSOrder>() {

    override val startScreen: AxsNavigationParameterizedScreen<AXSOrder> =
        AXSSdk.getTickets().navigation.transfer.transfer
    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and the
        // when ignores any message other than ViewTransfers.
        lifecycleScope.launch {
            val queue = getKoin().get<MessageQueue>()
            queue.messages.collect {
                when (it) {
                    TransferSuccessContract.Message.ViewTransfers -> {
                        // finish only marks this activity to close, so starting
                        // AXSYourEventsActivity and enqueuing the same message again still run in
                        // this coroutine.
                        finish()
                        startActivity(Intent(this@AXSTransferActivity, AXSYourEventsActivity::class.java))
                        queue.enqueue(TransferSuccessContract.Message.ViewTransfers)
                    }
                }
            }
        }
    }

    override fun getArgs(intent: Intent): AXSOrder = AXSSdk.getTickets()
        .orders
        .getOrderById(intent.getStringExtra(ORDER_ID)!!)!!

    public companion object {
        private const val ORDER_ID: String = "orderId"

        public fun getIntent(context: Context, order: AXSOrder): Intent = Intent(context, AXSTransferActivity::class.java)
            .putExtra(ORDER_ID, order.uniqueOrderId)
    }
}
