package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.state.AXSLoginType

/**
 * Claims read from a web-login access token: the dotcom token it carries (if any), how the user
 * signed in and the client id the token was issued for.
 */
public data class TokenClaims(
    val legacyToken: AXSAccessToken?,
    val loginType: AXSLoginType,
    val clientId: Int,
)
