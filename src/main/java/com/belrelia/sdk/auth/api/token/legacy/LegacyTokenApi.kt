package com.belrelia.sdk.auth.api.token.legacy

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.api.token.jwt.AXSRefreshTokenError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSRequest
import okhttp3.FormBody

/**
 * OAuth token calls of the dotcom API, for users signed in without the web login: renews the
 * user's access token with the refresh token. The reply is read by TokenDeserializer.
 */
internal class LegacyTokenApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val apiAuthenticator: ApiAuthenticator,
    private val parser: JsonParser,
) {

    fun refreshToken(token: AXSAccessToken): AXSRequest<AXSAccessToken, AXSRefreshTokenError> {
        val requestBody = FormBody.Builder()
            .add("grant_type", GRANT_TYPE_REFRESH)
            .add("client_id", apiDelegate.clientId)
            .add("client_secret", apiDelegate.clientSecret)
            .add("refresh_token", token.refreshToken)
            .build()
        val request = AXSRequest(
            url = hostResolver.buildUrl("oauth/token"),
            method = AXSRequest.Method.POST,
            parser = { input -> parser.parseJson(input, AXSAccessToken::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSRefreshTokenError::class) },
            contentType = CONTENT_TYPE,
            requestBody = requestBody,
        )
        return apiAuthenticator.addAuthorization(request)
    }

    companion object {
        private const val GRANT_TYPE_REFRESH = "refresh_token"
        private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

        /** r12app1: the token reply parser of [refreshToken], for callers outside the class. */
        fun readResponse(api: LegacyTokenApi, input: java.io.InputStream): AXSAccessToken =
            api.parser.parseJson(input, AXSAccessToken::class)
    }

    /** r13cart: the error reader of [refreshToken]'s request, for callers outside the class. */
    internal fun readError(input: String, code: Int): AXSRefreshTokenError =
        parser.parseError(input, code, AXSRefreshTokenError::class)
}
