/*
 * Pairs an AXSEvent with an optional tags string, which is null when omitted.
 */
package com.belrelia.sdk.events.navigation

import com.belrelia.sdk.shared.models.AXSEvent

data class EventArgs(
    val event: AXSEvent,
    val tags: String? = null
)
