package com.belrelia.sdk.shared.models.discovery

/** A discovery search filter: results whose [field] holds one of [values]. */
data class AXSFilterCriteria(
    val field: String,
    val values: List<String>,
)
