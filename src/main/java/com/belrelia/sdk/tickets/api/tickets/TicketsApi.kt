package com.belrelia.sdk.tickets.api.tickets

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSRefund
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim

/**
 * Requests of the tickets plugin: the user's order history and the TrueUpgrade page of a ticket.
 * Both are made for the signed-in user, so they carry its authorization.
 */
internal class TicketsApi(
    private val hostResolver: HostResolver,
    private val apiAuthenticator: ApiAuthenticator,
    private val apiDelegate: ApiDelegate,
    private val parser: JsonParser,
) {
    companion object {
        private const val API_VERSION = "v1"
        private const val PARAM_BID_ID = "bidId"
        private const val PARAM_CONTEXT_ID = "contextId"
    }

    /** GET orders: every order of the signed-in user. */
    fun getOrderHistory(): AXSRequest<OrderHistoryResponse, AXSAuthorizationApiError> {
        val req = AXSRequest<OrderHistoryResponse, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders", API_VERSION),
            method = AXSRequest.Method.GET,
            parser = { s -> parser.parseJson(s, OrderHistoryResponse::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    /** GET tickets/upgrade: the TrueUpgrade page for the offer [bidId] of the order context [contextId]. */
    fun getTrueUpgradeUrl(bidId: String, contextId: String): AXSRequest<TicketUpgrade, AXSAuthorizationApiError> {
        val req = AXSRequest<TicketUpgrade, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("tickets/upgrade", API_VERSION),
            method = AXSRequest.Method.GET,
            params = mapOf(PARAM_BID_ID to bidId, PARAM_CONTEXT_ID to contextId),
            parser = { s -> parser.parseJson(s, TicketUpgrade::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    // r13transfer: transferring tickets of an order to a recipient, and recalling a transfer
    /** POST orders/{id}/transfers: forwards the tickets of [request] to its recipient; answers the transfer made. */
    fun transferTickets(request: TransferRequest): AXSRequest<AXSTicketTransfer, AXSAuthorizationApiError> {
        val req = AXSRequest<AXSTicketTransfer, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/${request.orderId}/transfers", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(request),
            parser = { s -> parser.parseJson(s, AXSTicketTransfer::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    /** POST orders/{id}/transfers/recall: takes the tickets of [request] back from their recipient. */
    fun recallTransfer(request: RecallRequest): AXSRequest<Unit, AXSAuthorizationApiError> {
        val req = AXSRequest<Unit, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/${request.orderId}/transfers/recall", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(request),
            parser = { s -> s.close() },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    // tickets: pending transfers sent to the user, by their claim token
    /** GET transfers/claims/{token}: the transfer the claim token stands for. */
    fun getPendingTransfer(claimToken: String): AXSRequest<AXSPendingTransferClaim, AXSAuthorizationApiError> {
        val req = AXSRequest<AXSPendingTransferClaim, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("transfers/claims/$claimToken", API_VERSION),
            method = AXSRequest.Method.GET,
            parser = { s -> parser.parseJson(s, AXSPendingTransferClaim::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    /** POST transfers/claims/{token}: claims the transfer; its tickets join the user's orders. */
    fun claimTransfer(claimToken: String): AXSRequest<Unit, AXSAuthorizationApiError> {
        val req = AXSRequest<Unit, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("transfers/claims/$claimToken", API_VERSION),
            method = AXSRequest.Method.POST,
            parser = { s -> s.close() },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    // tickets: refunds and donations of an order's tickets
    /** POST orders/{id}/refund: asks for the tickets of [request] to be refunded; answers the refund as it stands. */
    fun requestRefund(request: RefundRequest): AXSRequest<AXSRefund, AXSAuthorizationApiError> = refundRequest("refund", request)

    /** POST orders/{id}/donate: donates the tickets of [request]; answers the donation as it stands. */
    fun donateTickets(request: RefundRequest): AXSRequest<AXSRefund, AXSAuthorizationApiError> = refundRequest("donate", request)

    private fun refundRequest(action: String, request: RefundRequest): AXSRequest<AXSRefund, AXSAuthorizationApiError> {
        val req = AXSRequest<AXSRefund, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/${request.orderId}/$action", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(request),
            parser = { s -> parser.parseJson(s, AXSRefund::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    // tickets: resale listings of an order's tickets, and their retraction
    /** POST orders/{id}/listings: lists the tickets of [request] for resale; answers the listing made. */
    fun createListing(request: ListingRequest): AXSRequest<AXSOfferListing, AXSAuthorizationApiError> {
        val req = AXSRequest<AXSOfferListing, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/${request.orderId}/listings", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(request),
            parser = { s -> parser.parseJson(s, AXSOfferListing::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    /** PUT orders/{id}/listings/{listingId}: stores the edited [listing] (its price); answers the listing as stored. */
    fun updateListing(orderId: String, listing: AXSOfferListing): AXSRequest<AXSOfferListing, AXSAuthorizationApiError> {
        val req = AXSRequest<AXSOfferListing, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/$orderId/listings/${listing.id}", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = parser.toJson(listing),
            parser = { s -> parser.parseJson(s, AXSOfferListing::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }

    /** DELETE orders/{id}/listings/{listingId}: retracts the listing; its tickets are the user's again. */
    fun deleteListing(orderId: String, listingId: String): AXSRequest<Unit, AXSAuthorizationApiError> {
        val req = AXSRequest<Unit, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("orders/$orderId/listings/$listingId", API_VERSION),
            method = AXSRequest.Method.DELETE,
            parser = { s -> s.close() },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        )
        return apiAuthenticator.addAuthorization(ApiHelper.addRequiredParameters(req, apiDelegate))
    }
}
