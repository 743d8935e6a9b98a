package com.belrelia.sdk.auth.models

/**
 * Tokens of the web login: the JWT [accessToken] and the [refreshToken] that renews it.
 */
data class AXSJwtToken(
    val accessToken: String,
    val refreshToken: String,
)
