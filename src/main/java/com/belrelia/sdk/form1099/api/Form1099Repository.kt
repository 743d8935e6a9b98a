/*
 * Turns the 1099 status request into a yes/no call.
 */
package com.belrelia.sdk.form1099.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSCall

internal class Form1099Repository(
    private val api: Form1099Api,
) {
    /**
     * True only when the status matches REQUIRED, ignoring case, so "required" also counts; any
     * other status gives false.
     */
    fun mustAgreeWith1099(accessToken: AXSAccessToken): AXSCall<Boolean, AXSAuthorizationApiError> =
        AXSCall { api.get1099AgreementStatus(accessToken) }.map { result -> result.status.equals("REQUIRED", ignoreCase = true) }
}
