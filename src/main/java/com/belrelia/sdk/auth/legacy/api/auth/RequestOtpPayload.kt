/*
 * Body for an OTP request: the phone country code, number, method code and mfaId.
 */
package com.belrelia.sdk.auth.legacy.api.auth

data class RequestOtpPayload(
    val countryCode: String,
    val phoneNumber: String,
    val method: Int,
    val mfaId: String
)
