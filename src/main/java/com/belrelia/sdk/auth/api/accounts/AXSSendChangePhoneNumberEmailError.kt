/*
 * Error type for the change-phone-number email request. After the base parsing runs, it sets
 * duplicateNumber only when the status code is 500.
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.AXSAuthorizationApiError

internal class AXSSendChangePhoneNumberEmailError : AXSAuthorizationApiError() {
    var duplicateNumber: Boolean by map
        private set

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        duplicateNumber = code == 500
    }
}
