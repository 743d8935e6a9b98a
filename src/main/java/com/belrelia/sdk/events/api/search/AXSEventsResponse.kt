/*
 * Holds one page of events and a total count read from meta.total.
 */
package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.shared.models.AXSEvent

data class AXSEventsResponse(
    val results: List<AXSEvent>,
    val total: Int
)
