/*
 * Declares the contract for pending ticket transfer claims: an observable set of current claims, a
 * lookup of a claim by its token that returns a pending result, a claim's available ticket count,
 * and removal of a claim.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import kotlinx.coroutines.flow.Flow

interface PendingTransfersManager {
  val pendingClaims: Flow<Set<AXSPendingTransferClaim>>

  fun getPendingTransferInformation(claimToken: String): AXSPendingResult<AXSPendingTransferClaim>
  fun getAvailableTicketsCount(claim: AXSPendingTransferClaim): Int
  fun removePendingClaim(claim: AXSPendingTransferClaim)
}
