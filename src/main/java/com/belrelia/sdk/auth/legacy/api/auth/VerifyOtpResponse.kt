/*
 * Holds a verification result; otpToken is read from the JSON key mfaVerificationToken, and every
 * token may be null.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName as b_2

internal data class VerifyOtpResponse(
    val success: Boolean,
    @b_2("mfaVerificationToken")
    val otpToken: String?,
    val accessToken: String?,
    val refreshToken: String?
)
