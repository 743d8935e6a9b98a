/*
 * Contract for claiming transferred tickets with a claim token, and for reading a pending claim's
 * status and an event's claim status and availability.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim

public interface TransferClaimManager {
    public fun claim(claimToken: String, claim: AXSPendingTransferClaim): AXSPendingResult<Unit>

    public fun getClaimStatus(claim: AXSPendingTransferClaim): AXSPendingTransferClaim.Status

    public fun getClaimEventStatus(event: AXSPendingTransferClaim.EventInfo): AXSClaimEventStatus

    public fun isEventAvailable(event: AXSPendingTransferClaim.EventInfo): Boolean
}
