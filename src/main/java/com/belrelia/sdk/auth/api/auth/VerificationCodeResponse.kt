/*
 * Pairs an optional cookie with an optional access token; both fields accept null.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSAccessToken

internal data class VerificationCodeResponse(
    val cookie: String?,
    val token: AXSAccessToken?
)
