/*
 * Stands in for PendingTransfersManager when pending transfers are not supported. pendingClaims
 * emits one empty set and completes, lookups always fail with a "Not Supported" error, the ticket
 * count is always zero and removal does nothing.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class PendingTransferManagerStub : PendingTransfersManager  {
  override val pendingClaims: Flow<Set<AXSPendingTransferClaim>> =
    flowOf(emptySet<AXSPendingTransferClaim>())

  override fun getPendingTransferInformation(claimToken: String): AXSPendingResult<AXSPendingTransferClaim> {
    return AXSPendingResult.failure(Throwable("Not Supported"))
  }

  override fun getAvailableTicketsCount(claim: AXSPendingTransferClaim): Int {
    return 0
  }

  override fun removePendingClaim(claim: AXSPendingTransferClaim) {

  }

}
