package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.cache.CacheManager
import com.belrelia.sdk.tickets.cache.PendingClaims
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The transfers sent to the user that wait to be claimed: looked up by their claim token, kept in
 * the cache until claimed or dismissed.
 */
internal class SdkPendingTransfersManager(
    private val repository: TicketsRepository,
    private val cacheManager: CacheManager,
    private val ordersManager: OrdersManager,
) : BaseManager(), PendingTransfersManager {

    private val claims = MutableStateFlow<Set<AXSPendingTransferClaim>>(cacheManager.pendingClaims.orEmpty())

    override val pendingClaims: Flow<Set<AXSPendingTransferClaim>> = claims.asStateFlow()

    /** Loads the transfer of [claimToken] and keeps it as pending. */
    override fun getPendingTransferInformation(claimToken: String): AXSPendingResult<AXSPendingTransferClaim> =
        AXSPendingResult {
            repository.getPendingTransfer(claimToken).toResult().onSuccess { claim ->
                store(claims.value.filterNot { it.transferId == claim.transferId }.toSet() + claim)
            }
        }

    /** The user's tickets for the claim's event, as the order history holds them. */
    override fun getAvailableTicketsCount(claim: AXSPendingTransferClaim): Int =
        ordersManager.orderHistory.value?.orders.orEmpty()
            .filter { it.event.id == claim.event.id }
            .sumOf { ordersManager.getAvailableTicketsForOrder(it).size }

    override fun removePendingClaim(claim: AXSPendingTransferClaim) {
        store(claims.value.filterNot { it.transferId == claim.transferId }.toSet())
    }

    private fun store(set: Set<AXSPendingTransferClaim>) {
        cacheManager.pendingClaims = PendingClaims().apply { addAll(set) }
        claims.value = set
    }
}
