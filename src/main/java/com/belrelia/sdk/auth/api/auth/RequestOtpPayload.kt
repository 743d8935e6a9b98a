/*
 * Request body for sending a one-time code to a phone number.
 */
package com.belrelia.sdk.auth.api.auth

data class RequestOtpPayload(
    val countryCode: String,
    val phoneNumber: String,
    val method: Int,
    val mfaId: String,
)
