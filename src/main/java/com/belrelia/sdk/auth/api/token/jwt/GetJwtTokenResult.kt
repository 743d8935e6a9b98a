/*
 * Pairs the raw JWT tokens with the claims decoded from the access token.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.auth.models.AXSJwtToken

public data class GetJwtTokenResult(val jwt: AXSJwtToken, val claims: TokenClaims)
