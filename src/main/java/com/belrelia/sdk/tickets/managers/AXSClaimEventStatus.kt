/*
 * Claim event states: either the event has ended, or its ticketing status changed to the carried
 * value.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.shared.models.AXSEventTicketingStatus

sealed class AXSClaimEventStatus {

    object EventEnded : AXSClaimEventStatus()

    class EventStatusChanged(val status: AXSEventTicketingStatus) : AXSClaimEventStatus()
}
