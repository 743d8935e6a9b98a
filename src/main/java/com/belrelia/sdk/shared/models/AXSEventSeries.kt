package com.belrelia.sdk.shared.models

/**
 * A series of events shown together, running from startTime to endTime under one cover image.
 */
data class AXSEventSeries(
    val id: String,
    val title: String,
    val startTime: AXSTime? = null,
    val endTime: AXSTime? = null,
    val image: String? = null,
    val description: String? = null,
    val events: List<AXSEvent> = listOf(),
)
