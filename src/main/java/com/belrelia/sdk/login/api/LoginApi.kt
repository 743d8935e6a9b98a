/*
 * Builds the token request without sending it: an OAuth 2.0 client-credentials form POST to
 * connect/token. The request is then passed through ApiHelper.addRequiredParameters with the same
 * ApiDelegate. The response parser reduces the JSON to the bare access token string.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import okhttp3.FormBody

class LoginApi(private val apiDelegate: ApiDelegate, private val hostResolver: HostResolver, internal val parser: JsonParser) {

    /**
     * Credentials and scope are read from apiDelegate on every call, so the next request picks up
     * any change there. Errors go through the default AXSRequest reader.
     */
    fun getJwtToken(): AXSRequest<String, AXSApiError> {
        return ApiHelper.addRequiredParameters(
            AXSRequest(
                url = hostResolver.buildUrl("connect/token"),
                method = AXSRequest.Method.POST,
                requestBody = FormBody.Builder().apply {
                    add(PARAM_CLIENT_ID, apiDelegate.loginClientId)
                    add(PARAM_CLIENT_SECRET, apiDelegate.loginClientSecret)
                    // The grant type is fixed, so this form never carries user credentials or a
                    // refresh token.
                    add(PARAM_GRANT_TYPE, VALUE_CLIENT_CREDENTIALS)
                    add(PARAM_SCOPE, apiDelegate.jwtTokenScope)
                }.build(),
                parser = { parser.parseJson(it, GetJwtResponse::class).token },
                errorParser = AXSRequest.defaultErrorReader
            ),
            apiDelegate
        )
    }

    companion object {
        private const val PARAM_CLIENT_ID = "client_id"
        private const val PARAM_CLIENT_SECRET = "client_secret"
        private const val PARAM_GRANT_TYPE = "grant_type"
        private const val PARAM_SCOPE = "scope"

        private const val VALUE_CLIENT_CREDENTIALS = "client_credentials"
    }
}
