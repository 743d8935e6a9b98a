package com.belrelia.sdk.auth.models

/**
 * When the last one-time code was sent (epoch millis).
 */
data class AXSOtpVerificationData(
    val timestamp: Long,
)
