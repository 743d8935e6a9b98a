/*
 * Holds the OTP verification result. Gson fills otpToken from the mfaVerificationToken key, and
 * both the access and refresh tokens may be null.
 */
package com.belrelia.sdk.auth.api.auth

import com.google.gson.annotations.SerializedName

internal data class VerifyOtpResponse(val success: Boolean,
                                      @SerializedName("mfaVerificationToken") val otpToken: String,
                                      val accessToken: String?,
                                      val refreshToken: String?)
