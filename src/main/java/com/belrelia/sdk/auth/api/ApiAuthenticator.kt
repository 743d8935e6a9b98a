package com.belrelia.sdk.auth.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.network.AXSRequest

/**
 * Puts the authorization on SDK requests. A request made for a user carries that user's access
 * token; otherwise the signed-in user's token from [userTokenProvider], then the client JWT the
 * login plugin loaded, then the SDK token of the request's host (or the environment's).
 */
class ApiAuthenticator(
    private val apiDelegate: ApiDelegate,
    private val loginManager: LoginManager,
    private val userTokenProvider: UserTokenProvider,
) {

    /** Gives the signed-in user's token, or null when no one is signed in. */
    fun interface UserTokenProvider {
        fun currentAccessToken(): AXSAccessToken?
    }

    /** Adds the best authorization available; returns the same request. */
    fun <D : Any, E> addAuthorization(request: AXSRequest<D, E>): AXSRequest<D, E> {
        val bearer = userTokenProvider.currentAccessToken()?.accessToken
            ?: loginManager.token
            ?: request.url?.sdkToken
            ?: apiDelegate.sdkToken
        request.headers[HEADER_AUTHORIZATION] = BEARER_PREFIX + bearer
        return request
    }

    /** Adds the given user's access token; returns the same request. */
    fun <D : Any, E> addAuthorization(request: AXSRequest<D, E>, userAccessToken: AXSAccessToken): AXSRequest<D, E> {
        request.headers[HEADER_AUTHORIZATION] = BEARER_PREFIX + userAccessToken.accessToken
        return request
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        private const val BEARER_PREFIX = "Bearer "
    }
}
