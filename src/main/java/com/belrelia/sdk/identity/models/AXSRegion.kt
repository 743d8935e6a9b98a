package com.belrelia.sdk.identity.models

/**
 * A monitored area (e.g. a venue's geofence) the device entered or left.
 */
data class AXSRegion(
    val id: String,
    val name: String?,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
)
