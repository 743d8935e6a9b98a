/*
 * Refresh-token error whose message is replaced, after the base parse, with the description from
 * parseErrorDescription.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.api.AXSAuthorizationApiError

/**
 * Error model.
 */
internal class AXSRefreshTokenError : AXSAuthorizationApiError() {

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        message = parseErrorDescription(rawError)
    }
}
