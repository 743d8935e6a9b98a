package com.belrelia.sdk.shared.models

/**
 * A venue as the discovery API returns it. media holds its images by type (venue, square venue).
 */
data class AXSVenue(
    val id: String? = null,
    val title: String,
    val media: List<AXSMediaType>? = null,
    val location: AXSLocation? = null,
    val url: String? = null,
    val phone1: String? = null,
    val venueUrl: String? = null,
    val safetyIconUrl: String? = null,
    val safetyIcons: List<AXSSafetyIcon> = listOf(),
    val timeZone: String? = null,
)
