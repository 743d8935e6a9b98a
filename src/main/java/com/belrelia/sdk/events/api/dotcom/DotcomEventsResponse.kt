package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.shared.models.AXSEvent

/**
 * Holds only the event list; it carries no total, unlike AXSEventsResponse.
 */
internal data class DotcomEventsResponse(
    val events: List<AXSEvent>
)
