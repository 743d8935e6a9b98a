/*
 * Claims a pending transfer by its token, and only if that succeeds does the rest: it drops the
 * claim from the pending set, reloads the orders without the cache, and queues a message saying
 * the tickets were claimed. Whether a claim has expired and what its event shows both come from
 * the same test, which compares the event's end date with the time provider's clock.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.models.AXSPendingTransferClaim
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue

/**
 * Claims a pending transfer: the tickets join the user's orders, the claim is no longer pending,
 * and Your Events says how many tickets arrived.
 */
internal class SdkTransferClaimManager(
    private val repository: TicketsRepository,
    private val ordersManager: OrdersManager,
    private val pendingTransfersManager: PendingTransfersManager,
    private val messageQueue: MessageQueue,
    private val timeProvider: TimeProvider,
) : BaseManager(), TransferClaimManager {

    /**
     * The call to the server uses only claimToken; the claim object is used only to remove the
     * pending entry by its transferId and to build the message.
     */
    override fun claim(claimToken: String, claim: AXSPendingTransferClaim): AXSPendingResult<Unit> =
        AXSPendingResult {
            // Everything in onSuccess is skipped when the call fails, so a failed claim stays
            // pending and the orders are not reloaded.
            repository.claimTransfer(claimToken).toResult().onSuccess {
                pendingTransfersManager.removePendingClaim(claim)
                // Skipping the cache makes the history load again, so the newly claimed tickets
                // show up in the user's orders.
                ordersManager.reloadOrders(useCache = false)
                // The copy is marked Claimed because the claim passed in still has the status it
                // was loaded with, which is Pending by default.
                messageQueue.enqueue(TransferClaimMessage.TicketsClaimed(claim.copy(status = AXSPendingTransferClaim.Status.Claimed)))
            }
        }

    /** Expired once its event ended. */
    override fun getClaimStatus(claim: AXSPendingTransferClaim): AXSPendingTransferClaim.Status =
        if (isEventAvailable(claim.event)) claim.status else AXSPendingTransferClaim.Status.Expired

    /**
     * An event whose end date is at or before the current time counts as ended, because
     * isEventAvailable uses a strict greater-than; endDate equals startDate unless it is given.
     */
    override fun getClaimEventStatus(event: AXSPendingTransferClaim.EventInfo): AXSClaimEventStatus =
        if (isEventAvailable(event)) AXSClaimEventStatus.EventStatusChanged(event.ticketingStatus)
        else AXSClaimEventStatus.EventEnded

    /** Whether the event has not ended. */
    override fun isEventAvailable(event: AXSPendingTransferClaim.EventInfo): Boolean =
        event.endDate > timeProvider.currentTime
}
