package com.belrelia.sdk.auth.managers

/**
 * A one-time code was sent: how many codes were sent so far ([resendsCount]) and the MFA token
 * that the verification of the code needs.
 */
data class AXSRequestOtpResponse(
    val resendsCount: Int,
    val mfaToken: String?,
)
