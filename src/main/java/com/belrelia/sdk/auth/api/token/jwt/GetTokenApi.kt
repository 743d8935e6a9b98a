/*
 * Builds the three requests of a PKCE authorization-code login. getLoginUrl sends a code challenge
 * to the login page. getToken exchanges the returned code together with its verifier. refreshToken
 * trades a refresh token for new tokens. Every request carries authConfig.loginClientId and the
 * same REDIRECT_URL. Both token calls POST form bodies to "connect/token", and jsonParser turns
 * the response into GetJwtTokenResult.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.AXSAuthConfig
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import okhttp3.FormBody

internal class GetTokenApi(
    private val hostResolver: HostResolver,
    private val authConfig: AXSAuthConfig,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
    private val urlManager: UrlManager,
) {

    fun getToken(code: String, codeVerifier: String): AXSRequest<GetJwtTokenResult, AXSApiError> {
        val urlInfo = hostResolver.buildUrl("connect/token")
        val requestBody = FormBody.Builder()
            .add("grant_type", GRANT_TYPE_CODE)
            .add("client_id", authConfig.loginClientId)
            .add("code", code)
            .add("code_verifier", codeVerifier)
            .add("redirect_uri", REDIRECT_URL)
            .build()
        // No contentType is set here, and failures go through the default error reader instead of
        // AXSRefreshTokenError.
        return AXSRequest(
            url = urlInfo,
            method = AXSRequest.Method.POST,
            parser = { input -> jsonParser.parseJson(input, GetJwtTokenResult::class) },
            errorParser = AXSRequest.defaultErrorReader,
            requestBody = requestBody
        )
    }

    /**
     * Returns the same redirect URL that the login and token requests send.
     */
    fun getRedirectUrl() = REDIRECT_URL

    fun getLoginUrl(codeChallenge: String): String {
        // mapOf keeps insertion order, so the parameters appear in the order listed, joined raw as
        // "key=value&...". Only redirect_uri is encoded here, and scope carries a literal "+".
        // S256 means the server checks that the challenge is the SHA-256 of the verifier, so
        // getToken has to be given that same verifier.
        val queryParameters = mapOf(
            "client_id" to authConfig.loginClientId,
            "axs_app_id" to apiDelegate.axsAppId,
            "response_type" to "code",
            "response_mode" to "query",
            "scope" to "openid+offline_access",
            "nonce" to "a",
            "client_style_name" to authConfig.style,
            "code_challenge" to codeChallenge,
            "code_challenge_method" to "S256",
            "redirect_uri" to urlManager.encode(REDIRECT_URL)
        ).map { "${it.key}=${it.value}" }.joinToString("&")

        // The whole authorize query is nested as the value of one "ReturnUrl" parameter on the
        // "account/login" URL.
        return urlManager.addQueryParameters(
            hostResolver.buildUrl("account/login").url,
            "ReturnUrl" to "/connect/authorize/callback?$queryParameters",
        )
    }

    /**
     * This also sends code_verifier and redirect_uri. Its errors take their message from
     * error_description, or from message when that is absent.
     */
    fun refreshToken(
        refreshToken: String,
        codeVerifier: String,
    ): AXSRequest<GetJwtTokenResult, AXSRefreshTokenError> {
        val urlInfo = hostResolver.buildUrl("connect/token")
        val requestBody = FormBody.Builder()
            .add("grant_type", GRANT_TYPE_TOKEN)
            .add("client_id", authConfig.loginClientId)
            .add("refresh_token", refreshToken)
            .add("code_verifier", codeVerifier)
            .add("redirect_uri", REDIRECT_URL)
            .build()
        return AXSRequest(
            url = urlInfo,
            method = AXSRequest.Method.POST,
            parser = { input -> jsonParser.parseJson(input, GetJwtTokenResult::class) },
            errorParser = { input, code ->
                jsonParser.parseError(input, code, AXSRefreshTokenError::class)
            },
            contentType = CONTENT_TYPE,
            requestBody = requestBody,
        )
    }

    companion object {
        private const val GRANT_TYPE_CODE = "authorization_code"
        private const val GRANT_TYPE_TOKEN = "refresh_token"
        private const val REDIRECT_URL = "https://www.redirect.example/login-success"
        private const val CONTENT_TYPE = "application/x-www-form-urlencoded"
    }

    /** r13cart: the error reader of the token refresh request, for callers outside the class. */
    internal fun readError(input: String, code: Int): AXSRefreshTokenError =
        jsonParser.parseError(input, code, AXSRefreshTokenError::class)
}
