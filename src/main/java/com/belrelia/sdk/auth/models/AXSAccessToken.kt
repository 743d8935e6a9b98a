package com.belrelia.sdk.auth.models

/**
 * A signed-in user's OAuth tokens: the [accessToken] sent with the user's requests, the
 * [refreshToken] that gets a new one, and when they were received ([timestamp], epoch millis).
 */
data class AXSAccessToken(
    val accessToken: String,
    val refreshToken: String,
    val timestamp: Long,
) {
    /** Whether [lifetimeMillis] have passed since the token was received, at [now]. */
    fun isOlderThan(lifetimeMillis: Long, now: Long): Boolean = now - timestamp >= lifetimeMillis
}
