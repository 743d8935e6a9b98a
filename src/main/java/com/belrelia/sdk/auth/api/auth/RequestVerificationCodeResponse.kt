/*
 * Reply to a code request, giving the resend count and an optional mfaToken.
 */
package com.belrelia.sdk.auth.api.auth

data class RequestVerificationCodeResponse(val resendsCount: Int, val mfaToken: String?)
