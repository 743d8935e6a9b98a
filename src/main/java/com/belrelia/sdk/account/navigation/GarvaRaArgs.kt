package com.belrelia.sdk.account.navigation

/**
 * What the fan account screen opens: the full [url] of the fan account page (empty when the
 * integration activity got no target).
 */
data class GarvaRaArgs(
    val url: String,
)
