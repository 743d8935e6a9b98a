package com.belrelia.sdk.shared.models.discovery

/**
 * What a list of events is ordered by: nearest to the user first, or soonest first.
 */
enum class AXSSortOrder {
    Date,
    Distance,
}
