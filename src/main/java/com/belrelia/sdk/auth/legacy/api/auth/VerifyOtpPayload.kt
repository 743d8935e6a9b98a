/*
 * Carries a code to verify, a numeric type and an optional mfaToken.
 */
package com.belrelia.sdk.auth.legacy.api.auth

internal data class VerifyOtpPayload(
    val mfaToken: String?,
    val type: Int,
    val code: String
)
