package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.models.AXSAccessToken

/**
 * The outcome of a token refresh: the user's current access [token], and whether it was renewed
 * ([refreshed]) or was still fresh enough to keep.
 */
data class TokenResult(
    val token: AXSAccessToken,
    val refreshed: Boolean,
)
