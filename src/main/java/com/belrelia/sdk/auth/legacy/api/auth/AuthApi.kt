/*
 * Builds each request the same way: the URL comes from the dotcom or accounts host under version
 * v1, and the body is the payload written by the JSON parser. Then one of two authorized
 * extensions adds the required parameters and either the app's authorization or the temporary
 * token. Sign-in, social sign-in and sign-up all go through authRequest, so they share its method,
 * host and reply parser. The requirement steps use the accounts host and the token that a pending
 * sign-in handed out. Failures of every call are read by the default error reader into
 * AXSApiError.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.time.TimeProvider
import java.io.InputStream
import java.util.Locale

/**
 * Builds the native sign-in requests: credentials and social sign-in, sign-up, password reset, and
 * the requirement steps (email verification, password update, one-time codes) that run on the
 * temporary token of a sign-in. Sign-in calls carry the app's own authorization; the steps carry
 * the temporary token.
 */
internal class AuthApi(
    private val apiDelegate: ApiDelegate,
    private val apiAuthenticator: ApiAuthenticator,
    private val dotcomHost: HostResolver,
    private val accountsHost: HostResolver,
    private val timeProvider: TimeProvider,
    private val parser: JsonParser,
) {

    /**
     * Sends the email credentials together with the app's client id, short client id and secret.
     * The reply's status tells whether the user is signed in or still has requirements.
     */
    fun signIn(email: String, password: String): AXSRequest<AXSAuthResponse, AXSApiError> =
        authRequest(
            "login",
            SignInPayload(
                email = email,
                password = password,
                axsClientId = apiDelegate.shortClientId,
                type = TYPE_CREDENTIALS,
                clientId = apiDelegate.clientId,
                clientSecret = apiDelegate.clientSecret,
            ),
        )

    /**
     * Shares the "login/social" path with Blizzard sign-in. Only the payload type tells the server
     * which provider the token belongs to.
     */
    fun signInWithFacebook(userId: String, token: String): AXSRequest<AXSAuthResponse, AXSApiError> =
        authRequest(
            "login/social",
            FacebookSignInPayload(userId, token, apiDelegate.clientId, apiDelegate.clientSecret),
        )

    /**
     * The Blizzard token is sent along with the redirect URI it was issued for.
     */
    fun signInWithBlizzard(token: String, redirectUri: String): AXSRequest<AXSAuthResponse, AXSApiError> =
        authRequest(
            "login/social",
            BlizzardSignInPayload(token, redirectUri, apiDelegate.clientId, apiDelegate.clientSecret),
        )

    /**
     * The accepted legal documents go as their URLs; without legal data none are sent.
     */
    fun signUp(
        name: Name,
        email: String,
        password: String,
        marketingConsent: Boolean,
        consent: AXSLegalData?,
        location: AXSLocation?,
    ): AXSRequest<AXSAuthResponse, AXSApiError> =
        authRequest(
            "users",
            MigrateSignUpPayload(
                email = email,
                password = password,
                axsClientId = apiDelegate.shortClientId,
                type = TYPE_CREDENTIALS,
                clientId = apiDelegate.clientId,
                clientSecret = apiDelegate.clientSecret,
                name = name,
                privacyPolicy = consent?.privacyPolicyUrl.orEmpty(),
                termsConditions = consent?.termsConditionsUrl.orEmpty(),
                marketingConsent = marketingConsent,
                location = location,
            ),
        )

    /**
     * Asks the server to mail a reset link, in the device's language.
     */
    fun forgotPassword(email: String): AXSRequest<ResetPasswordResponse, AXSApiError> =
        AXSRequest(
            url = dotcomHost.buildUrl("login/forgotPassword", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(ForgetPasswordPayload(email, Locale.getDefault().toString())),
            parser = { input -> parser.parseJson(input, ResetPasswordResponse::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized()

    /**
     * The reply is read as a full sign-in answer. So a successful update hands back the user's
     * account data, plus tokens or the requirements that are still pending.
     */
    fun updatePassword(
        token: AXSTempToken,
        currentPassword: String,
        newPassword: String,
    ): AXSRequest<AXSAuthResponse, AXSApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/password", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = parser.toJson(SetPasswordPayload(currentPassword, newPassword)),
            parser = ::readFirstResponse,
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized(token)

    /**
     * Posts without a body; the temporary token alone identifies the user to mail.
     */
    fun sendVerificationEmail(token: AXSTempToken): AXSRequest<SendVerificationEmailResponse, AXSApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/verification/email", API_VERSION),
            method = AXSRequest.Method.POST,
            parser = { input -> parser.parseJson(input, SendVerificationEmailResponse::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized(token)

    /**
     * The caller builds the payload, with the phone, country code, delivery method and phone id.
     */
    fun requestOtp(token: AXSTempToken, payload: RequestOtpPayload): AXSRequest<RequestOtpResponse, AXSApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/verification/phone/otp", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = { input -> parser.parseJson(input, RequestOtpResponse::class) },
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized(token)

    /**
     * Checks a one-time code; the reply carries the verification cookie and, when the server
     * issued them, the user's tokens, stamped with the time of the reply.
     */
    fun verifyOtp(token: AXSTempToken, payload: VerifyOtpPayload): AXSRequest<VerificationCodeResponse, AXSApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/verification/phone/otp/verify", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = ::readSecondResponse,
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized(token)

    /**
     * Always POST to the dotcom host, signed with the app's own authorization rather than any user
     * token.
     */
    private fun authRequest(path: String, payload: Any): AXSRequest<AXSAuthResponse, AXSApiError> =
        AXSRequest(
            url = dotcomHost.buildUrl(path, API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = ::readFirstResponse,
            errorParser = AXSRequest.defaultErrorReader,
        ).authorized()

    /**
     * Parses both the sign-in answers and the password update reply.
     */
    private fun readFirstResponse(input: InputStream): AXSAuthResponse =
        parser.parseJson(input, AXSAuthResponse::class)

    /**
     * The parsed reply keeps the code's token even when no user tokens came with it.
     */
    private fun readSecondResponse(input: InputStream): VerificationCodeResponse {
        val response = parser.parseJson(input, VerifyOtpResponse::class)
        val accessToken = response.accessToken
        val refreshToken = response.refreshToken
        // Tokens are built only when both are present. A reply with an access token but no refresh
        // token gives null, the same as a reply with neither.
        val token = if (accessToken != null && refreshToken != null) {
            // The current time is taken when the reply is parsed, not when the request was sent.
            AXSAccessToken(accessToken, refreshToken, timeProvider.currentTimeInMillis)
        } else {
            null
        }
        // The otp token from the reply is passed on unchanged, next to the possibly null tokens.
        return VerificationCodeResponse(response.otpToken, token)
    }

    /** The app's own authorization, for calls made before anyone is signed in. */
    private fun <D : Any, E> AXSRequest<D, E>.authorized(): AXSRequest<D, E> =
        apiAuthenticator.addAuthorization(addRequiredParameters(apiDelegate))

    /** The temporary token of a sign-in whose requirements are pending. */
    private fun <D : Any, E> AXSRequest<D, E>.authorized(token: AXSTempToken): AXSRequest<D, E> =
        addRequiredParameters(apiDelegate).also {
            // The bearer header is set directly, without going through ApiAuthenticator, so the
            // app's authorization is never added to the step calls. The required parameters are
            // added first, and the header goes onto the request that call returns.
            it.headers[ApiAuthenticator.HEADER_AUTHORIZATION] = BEARER_PREFIX + token.token
        }

    private companion object {
        /**
         * Every URL in this class is built under this version.
         */
        const val API_VERSION = "v1"
        /**
         * Credentials sign-in and sign-up both send this type.
         */
        const val TYPE_CREDENTIALS = "email"
        /**
         * Keeps the trailing space, so the header reads the prefix followed directly by the token.
         */
        const val BEARER_PREFIX = "Bearer "
    }
}
