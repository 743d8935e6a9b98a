/*
 * Holds a cookie and an access token, and either may be absent.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.belrelia.sdk.auth.models.AXSAccessToken

internal data class VerificationCodeResponse(
    val cookie: String?,
    val token: AXSAccessToken?
)
