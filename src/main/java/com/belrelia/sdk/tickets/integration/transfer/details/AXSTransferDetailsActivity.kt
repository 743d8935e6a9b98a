/*
 * Hosts the transfer details screen for one ticket transfer. getIntent stores just two ids as
 * extras, getArgs resolves them back into the order and transfer through the SDK's order store,
 * and startScreen picks the Flash or eTicket screen from that order's system.
 */
package com.belrelia.sdk.tickets.integration.transfer.details

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.tickets
import com.belrelia.sdk.tickets.navigation.TransferDetailsArgs
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

internal class AXSTransferDetailsActivity : AXSParameterizedIntegrationActivity<TransferDetailsArgs>() {
    companion object {
        private const val ORDER_ID = "orderId"
        private const val TRANSFER_ID = "transferId"

        fun getIntent(
            context: Context,
            transfer: AXSTicketTransfer
        ): Intent {
            val transferId = transfer.transferActionId.orEmpty()
            // A missing transfer id or an order that cannot be found becomes an empty string
            // rather than null, so both extras are always written.
            val orderId = AXSSdk.tickets.orders.getOrderByTransferId(transferId)?.uniqueOrderId.orEmpty()
            return Intent(context, AXSTransferDetailsActivity::class.java)
                .putExtra(ORDER_ID, orderId)
                .putExtra(TRANSFER_ID, transferId)
        }
    }

    override val graph: AxsNavigationGraph get() = AXSSdk.tickets.target

    override fun getArgs(intent: Intent): TransferDetailsArgs {
        val order = AXSSdk.tickets.orders.getOrderById(intent.getStringExtra(ORDER_ID)!!)!!
        val transferId = intent.getStringExtra(TRANSFER_ID)!!
        // Looks only at each ticket's forwardedTo transfer; first throws NoSuchElementException if
        // none has the stored transfer id.
        val transfer = order.tickets.mapNotNull { it.forwardedTo }.first { it.transferActionId == transferId }
        return TransferDetailsArgs(order, transfer)
    }

    /**
     * Calls getArgs again on each access, so the same order lookup must succeed here too.
     */
    override val startScreen: AxsFixedParameterScreen<TransferDetailsArgs>
        get() = AXSSdk.tickets.navigation.transferDetails.let { screens ->
            getArgs(intent).order.system.let { system ->
                if (system == AXSOrder.System.Flash) screens.flashTransferDetails else screens.eTicketTransferDetails
            }
        }
}
