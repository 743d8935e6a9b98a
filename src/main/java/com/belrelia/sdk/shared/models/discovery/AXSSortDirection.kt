package com.belrelia.sdk.shared.models.discovery

/** Direction a search sorts its results in. */
enum class AXSSortDirection {
    Asc,
    Desc,
}
