/*
 * Result of a verification code request: a resend count and a possibly null mfaToken.
 */
package com.belrelia.sdk.auth.legacy.api.auth

data class RequestVerificationCodeResponse(
    val resendsCount: Int,
    val mfaToken: String?
)
