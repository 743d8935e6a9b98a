package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSOtpError

/**
 * Error of a one-time code request; a 429 reply means the user asked for too many codes.
 */
internal class AXSRequestOtpError : AXSOtpError() {
    var maxRequestsReached: Boolean by map
        private set

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        maxRequestsReached = code == 429
    }
}
