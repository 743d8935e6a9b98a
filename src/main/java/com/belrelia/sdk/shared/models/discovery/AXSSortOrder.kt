package com.belrelia.sdk.shared.models.discovery

/** What a search sorts its results by: the date, or the distance from the given location. */
enum class AXSSortOrder {
    Date,
    Distance,
}
