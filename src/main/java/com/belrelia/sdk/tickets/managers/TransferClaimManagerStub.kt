/*
 * Implements TransferClaimManager with fixed answers, so claiming is unavailable: claim returns an
 * already-failed pending result with a "Not Supported" error, every claim reads as Expired, and
 * every event reads as ended and never available.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim

public class TransferClaimManagerStub : TransferClaimManager {
    override fun claim(claimToken: String, claim: AXSPendingTransferClaim): AXSPendingResult<Unit> = AXSPendingResult.failure(Throwable("Not Supported"))

    override fun getClaimStatus(claim: AXSPendingTransferClaim): AXSPendingTransferClaim.Status = AXSPendingTransferClaim.Status.Expired

    override fun getClaimEventStatus(event: AXSPendingTransferClaim.EventInfo): AXSClaimEventStatus.EventEnded = AXSClaimEventStatus.EventEnded

    override fun isEventAvailable(event: AXSPendingTransferClaim.EventInfo): Boolean = false
}
