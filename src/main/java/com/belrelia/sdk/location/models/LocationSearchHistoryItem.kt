/*
 * A searched location paired with a numeric id for history.
 */
package com.belrelia.sdk.location.models

import com.belrelia.sdk.shared.models.AXSLocation

internal data class LocationSearchHistoryItem(
    val location:AXSLocation,
    val id: Long
)
