/*
 * Builds the authorized GET request for a user's 1099 agreement status on the accounts host. The
 * success body and the error body are both parsed as JSON.
 */
package com.belrelia.sdk.form1099.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSRequest
import java.io.InputStream

internal class Form1099Api(
    private val accountsHostResolver: HostResolver,
    private val apiDelegate: ApiDelegate,
    private val apiAuthenticator: ApiAuthenticator,
    internal val jsonParser: JsonParser,
) {
    /**
     * A failed response becomes an AXSAuthorizationApiError, parsed from the error body text
     * together with the HTTP status code.
     */
    fun get1099AgreementStatus(userAccessToken: AXSAccessToken): AXSRequest<Get1099StatusResponse, AXSAuthorizationApiError> {
        val request = ApiHelper.addLogRocketInterceptor(
            request = AXSRequest(
                url = accountsHostResolver.buildUrl("form-1099/info", API_VERSION),
                method = AXSRequest.Method.GET,
                parser = { input: InputStream -> jsonParser.parseJson(input, Get1099StatusResponse::class) },
                errorParser = { input: String, statusCode: Int ->
                    jsonParser.parseError(input, statusCode, AXSAuthorizationApiError::class)
                },
            ),
            apiDelegate = apiDelegate,
        )

        // Authorization is added to the request returned by the interceptor wrapper, which is the
        // object handed back to callers.
        apiAuthenticator.addAuthorization(request, userAccessToken)

        return request
    }

    companion object {
        /**
         * Version segment passed to buildUrl along with the path.
         */
        private const val API_VERSION = "v1"
    }
}
