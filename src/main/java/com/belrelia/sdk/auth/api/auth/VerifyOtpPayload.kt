/*
 * Carries an OTP code and its integer type, with an mfaToken that may be null.
 */
package com.belrelia.sdk.auth.api.auth

internal data class VerifyOtpPayload(
    val mfaToken: String?,
    val type: Int,
    val code: String
)
