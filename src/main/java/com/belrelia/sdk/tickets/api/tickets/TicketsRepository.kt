package com.belrelia.sdk.tickets.api.tickets

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRefund
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.utils.AXSWebSocket

/**
 * Delivers the tickets plugin's data: order history and TrueUpgrade links from [ticketsApi]
 * (requests built only when a call is executed), and the socket on which barcode scans arrive,
 * on the sockets host.
 */
class TicketsRepository internal constructor(
    private val ticketsApi: TicketsApi,
    private val socketsHostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
) {

    internal fun getOrderHistory(): AXSCall<List<AXSOrder>, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.getOrderHistory() }.map { it.orders }

    internal fun getTrueUpgradeUrl(bidId: String, contextId: String): AXSCall<TicketUpgrade, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.getTrueUpgradeUrl(bidId = bidId, contextId = contextId) }

    /** A socket for the scan hub; the caller creates it with the user's token and subscribes. */
    fun listenForScan(): AXSWebSocket = AXSWebSocket {
        AXSWebSocket.Request(
            url = socketsHostResolver.buildUrl(SCAN_HUB_PATH).url,
            query = mapOf(PARAM_CLIENT_ID to apiDelegate.clientId),
        )
    }

    companion object {
        private const val SCAN_HUB_PATH = "hubs/tickets"
        private const val PARAM_CLIENT_ID = "clientId"
    }

    // r13transfer: transfers and their recall
    internal fun transferTickets(request: TransferRequest): AXSCall<AXSTicketTransfer, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.transferTickets(request) }

    internal fun recallTransfer(request: RecallRequest): AXSCall<Unit, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.recallTransfer(request) }

    // tickets: pending transfers and their claim
    internal fun getPendingTransfer(claimToken: String): AXSCall<AXSPendingTransferClaim, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.getPendingTransfer(claimToken) }

    internal fun claimTransfer(claimToken: String): AXSCall<Unit, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.claimTransfer(claimToken) }

    // tickets: refunds and donations
    internal fun requestRefund(request: RefundRequest): AXSCall<AXSRefund, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.requestRefund(request) }

    internal fun donateTickets(request: RefundRequest): AXSCall<AXSRefund, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.donateTickets(request) }

    // tickets: resale listings
    internal fun createListing(request: ListingRequest): AXSCall<AXSOfferListing, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.createListing(request) }

    internal fun updateListing(orderId: String, listing: AXSOfferListing): AXSCall<AXSOfferListing, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.updateListing(orderId, listing) }

    internal fun deleteListing(orderId: String, listingId: String): AXSCall<Unit, AXSAuthorizationApiError> =
        AXSCall { ticketsApi.deleteListing(orderId, listingId) }
}
