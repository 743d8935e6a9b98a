package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.api.accounts.AccountsJsonHelper
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.tickets.TicketUpgrade
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Filters orders and builds TrueUpgrade links; eligibility depends on the TrueUpgrade feature data
 * listing the order's region.
 */
public class TicketUpgradeManager internal constructor(
    ordersManager: OrdersManager,
    private val featureFlagManager: FeatureFlagManager,
    private val ticketsRepository: TicketsRepository,
    private val offerManager: OfferManager,
    private val urlManager: UrlManager
) : BaseManager() {

    /**
     * A `Flow` with all the [AXSOrder] that are allowed for TrueUpgrade.
     */
    public val upgradeOrders: Flow<List<AXSOrder>> = ordersManager.upcomingOrders
        .combine(featureFlagManager.state) { orders, _ ->
            orders.filter { order -> isTrueUpgradeOrder(order) }
        }

    /**
     * Builds the TrueUpgrade URL for the first ticket that is allowed to upgrade in the given [order].
     *
     * NOTE: If order's region [FeatureFlag.TrueUpgrade] is not enabled, the result will be a failure as well as
     * if the order does not have at least one ticket with `upgradeOfferId` != null.
     */
    public fun getTrueUpgradeUrl(order: AXSOrder): AXSPendingResult<String> =
        AXSPendingResult {
            // The region check is repeated here because a caller may pass an order that never went
            // through upgradeOrders, or the flags may have changed since.
            val contextId: String = order.contextId
                .takeIf { featureFlagManager.getFeatureData(FeatureFlag.TrueUpgrade::class)?.contains(order.region) == true }
                ?: return@AXSPendingResult Result.failure(Throwable())

            // Get an ordered list of tickets with upgrade offers to process.
            val tickets: List<Pair<AXSTicket, String>> =
                order.tickets.mapNotNull { ticket ->
                    ticket.upgradeOfferId
                        ?.takeIf { ticket.status == AXSTicket.Status.Available }
                        ?.let { Pair(ticket, it) }
                }

            // Get the URL of the True Upgrade page by generating a deeplink from the first ticket that specifies a bid_id.
            // If we do not know the bid_id for any of the tickets, fail.
            val ticketToOffer: Pair<AXSTicket, String> = tickets.firstOrNull()
                ?: return@AXSPendingResult Result.failure(Throwable())

            // Only the first ticket's bid id is sent; other tickets with offers in the same order
            // do not affect the URL.
            val upgradeUrl: AXSCall<TicketUpgrade, AXSAuthorizationApiError> =
                ticketsRepository.getTrueUpgradeUrl(
                    bidId = ticketToOffer.second,
                    contextId = contextId
                )

            // Steps run in order: append the upgrade path to the returned web link, let the offer
            // manager process it, then add productID. A failed call skips all three maps and the
            // failure is returned as is.
            upgradeUrl.toResult()
                .map { AccountsJsonHelper.appendPath(it.webLinkUrl, TRUE_UPGRADE_APPEND_TO_URL) }
                .map { url -> offerManager.processOfferUrl(url) }
                // Add the ticket's product ID to the URL
                .map { url -> urlManager.addQueryParameters(url, "productID" to ticketToOffer.first.productId) }
        }

    /**
     * Requires the region to be listed in TrueUpgrade feature data, the event not cancelled, and
     * at least one Available ticket with an upgrade offer id.
     */
    public fun isTrueUpgradeOrder(order : AXSOrder): Boolean {
        if (featureFlagManager.getFeatureData(FeatureFlag.TrueUpgrade::class)?.contains(order.region) != true) {
            return false
        }

        if (order.event.ticketingStatus == AXSEventTicketingStatus.Cancelled) {
            return false
        }

        // NOTE: An order may have no tickets.
        val tickets = order.tickets ?: return false
        // Like getTrueUpgradeUrl, this counts only Available tickets.
        return tickets.filter { ticket -> ticket.status == AXSTicket.Status.Available }
            .any { it.upgradeOfferId != null }
    }

    public companion object {
        /**
         * Appended to the web link path; it already carries a query string, so productID is added
         * later through the URL manager.
         */
        private const val TRUE_UPGRADE_APPEND_TO_URL = "/shop/seats-upgrade/selection?upgrade=true"
    }
}
