package com.belrelia.sdk.tickets.ui

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.tickets.navigation.TransferDetailsArgs
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Where the your events screen leads: an order's details, a transfer's details, the mobile-id
 * barcodes, and web pages (inherited [url]).
 */
class YourEventsDirections : NavDirections() {

    private val navigation get() = AXSSdk.get<AXSTickets>().navigation

    /** An upcoming order (today's or later): its details with the upcoming layout. */
    fun upcomingOrderDetails(order: AXSOrder): Nav = navDirection {
        it.navigate(navigation.order.upcomingOrderDetails, order)
    }

    /** A past order's details. */
    fun orderDetails(order: AXSOrder): Nav = navDirection {
        it.navigate(navigation.order.orderDetails, order)
    }

    /**
     * A transfer's details: flash transfers by their action id, e-ticket transfers by the
     * recipient's email; null when the transfer carries neither.
     */
    fun transferDetails(order: AXSOrder, transfer: AXSTicketTransfer): Nav = when {
        transfer.transferActionId != null -> navDirection {
            it.navigate(navigation.transferDetails.flashTransferDetails, TransferDetailsArgs(order, transfer))
        }
        transfer.email != null -> navDirection {
            it.navigate(navigation.transferDetails.eTicketTransferDetails, TransferDetailsArgs(order, transfer))
        }
        else -> null
    }

    /** The mobile-id barcodes of the user's linked accounts. */
    fun mobileId(): Nav = navDirection {
        it.navigate(navigation.mobileId)
    }
}
