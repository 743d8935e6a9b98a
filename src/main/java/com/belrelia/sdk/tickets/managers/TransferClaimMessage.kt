/*
 * UI messages for transfer-claim outcomes; TicketsClaimed carries the claim that was completed.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import com.belrelia.sdk.ui.UIMessage

public sealed class TransferClaimMessage : UIMessage {
    public data class TicketsClaimed(val claim : AXSPendingTransferClaim) : TransferClaimMessage()
}
