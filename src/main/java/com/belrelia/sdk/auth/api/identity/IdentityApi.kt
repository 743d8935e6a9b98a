/*
 * Builds the authenticated PUT request that links an identity's app id to a user. linkIdentity
 * puts together the JSON payload, the versioned "Devices/{appId}/link" URL and the parsers, then
 * adds authorization in two steps. apiAuthenticator.addAuthorization runs first and the caller's
 * bearer token is written last. Because headers[...] assignment replaces any earlier value, the
 * bearer token wins over any "Authorization" header that the first step set. A successful response
 * body is ignored, and errors are read as AXSAuthorizationApiError.
 */
package com.belrelia.sdk.auth.api.identity

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.network.AXSRequest

internal class IdentityApi internal constructor(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val apiAuthenticator: ApiAuthenticator,
    private val parser: JsonParser
) {

    fun linkIdentity(
        identity: AXSIdentity,
        userId: String,
        bearer: String
    ): AXSRequest<Unit, AXSAuthorizationApiError> {
        // The app id comes from the identity, and the client id comes from apiDelegate, not from
        // the caller.
        val payload = LinkIdentityPayload(identity.axsAppId, userId, apiDelegate.shortClientId)
        val request =
            AXSRequest<Unit, AXSAuthorizationApiError>(
                url = hostResolver.buildUrl("Devices/${identity.axsAppId}/link",
                    API_VERSION
                ),
                method = AXSRequest.Method.PUT,
                // The response body is not used.
                parser = { },
                errorParser = { input, code ->
                    parser.parseError(input, code, AXSAuthorizationApiError::class)
                },
                body = parser.toJson(payload)
            )
        apiAuthenticator.addAuthorization(request)
        return request.addBearerAuthorization(bearer)
    }

    /**
     * Mutates the request's own header map and returns the same instance, so it can sit in a
     * return expression.
     */
    private fun <D : Any, E> AXSRequest<D, E>.addBearerAuthorization(bearer: String): AXSRequest<D, E> {
        // For example, a bearer of "abc" yields the header value "Bearer abc".
        headers[HEADER_AUTHORIZATION] = String.format(BEARER_AUTHORIZATION_FORMAT, bearer)
        return this
    }

    companion object {
        private const val BEARER_AUTHORIZATION_FORMAT = "Bearer %s"
        private const val HEADER_AUTHORIZATION = "Authorization"
        /**
         * Passed to buildUrl with the path, so the link endpoint is resolved under version "v1".
         */
        private const val API_VERSION = "v1"
    }

    /** r13cart: the error reader of the link request, for callers outside the class. */
    internal fun readError(input: String, code: Int): AXSAuthorizationApiError =
        parser.parseError(input, code, AXSAuthorizationApiError::class)
}
