package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.AXSOtpError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.time.TimeProvider
import java.io.InputStream

/**
 * Builds the signed-in user's account requests: profile (user preferences), communication
 * preferences, linked flash seats accounts and the one-time codes that protect account changes.
 * Every request carries the user's own access token.
 */
internal class AuthApi(
    private val apiDelegate: ApiDelegate,
    private val apiAuthenticator: ApiAuthenticator,
    private val dotcomHost: HostResolver,
    private val accountsHost: HostResolver,
    private val timeProvider: TimeProvider,
    private val parser: JsonParser,
) {

    /** The user's account data. */
    fun getUserPreferences(token: AXSAccessToken): AXSRequest<UserPreferenceResponse, AXSAuthorizationApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/preferences", API_VERSION),
            method = AXSRequest.Method.GET,
            parser = { input -> parser.parseJson(input, UserPreferenceResponse::class) },
            errorParser = ::parseAuthorizationError,
        ).authorized(token)

    /** Saves the profile fields of [info]; the reply is the updated account data. */
    fun updateUserProfile(
        token: AXSAccessToken,
        info: AXSProfileUpdateInfo,
    ): AXSRequest<UserPreferenceResponse, AXSAuthorizationApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/preferences", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = parser.toJson(info),
            parser = { input -> parser.parseJson(input, UserPreferenceResponse::class) },
            errorParser = ::parseAuthorizationError,
        ).authorized(token)

    /** Saves the active flags of the given communications; the reply lists all of them. */
    fun saveCommunications(
        token: AXSAccessToken,
        payload: SaveCommunicationsPayload,
    ): AXSRequest<CommunicationsList, AXSAuthorizationApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/communications", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = parser.toJson(payload),
            parser = { input -> parser.parseJson(input, CommunicationsList::class) },
            errorParser = ::parseAuthorizationError,
        ).authorized(token)

    /** The flash seats accounts of the user, for the member ids given per region. */
    fun getFlashSeatsPreferences(
        token: AXSAccessToken,
        payload: GetFsPrefsPayload,
    ): AXSRequest<FlashSeatsPreferencesResponse, AXSAuthorizationApiError> =
        AXSRequest(
            url = dotcomHost.buildUrl("flashseats/preferences", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = { input -> parser.parseJson(input, FlashSeatsPreferencesResponse::class) },
            errorParser = ::parseAuthorizationError,
        ).authorized(token)

    /** Sends a one-time code to the phone of [payload]. */
    fun requestOtp(
        token: AXSAccessToken,
        payload: RequestOtpPayload,
    ): AXSRequest<RequestOtpResponse, AXSRequestOtpError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/verification/phone/otp", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = { input -> parser.parseJson(input, RequestOtpResponse::class) },
            errorParser = { input, code -> parser.parseError(input, code, AXSRequestOtpError::class) },
        ).authorized(token)

    /**
     * Checks a one-time code; the reply carries the verification cookie and, when the server
     * issued new ones, the user's tokens, stamped with the time of the reply.
     */
    fun verifyOtp(
        token: AXSAccessToken,
        payload: VerifyOtpPayload,
    ): AXSRequest<VerificationCodeResponse, AXSOtpError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/verification/phone/otp/verify", API_VERSION),
            method = AXSRequest.Method.POST,
            body = parser.toJson(payload),
            parser = { input -> parseVerifyOtpResponse(input) },
            errorParser = { input, code -> parser.parseError(input, code, AXSOtpError::class) },
        ).authorized(token)

    private fun parseVerifyOtpResponse(input: InputStream): VerificationCodeResponse {
        val response = parser.parseJson(input, VerifyOtpResponse::class)
        val accessToken = response.accessToken
        val refreshToken = response.refreshToken
        val token = if (accessToken != null && refreshToken != null) {
            AXSAccessToken(accessToken, refreshToken, timeProvider.currentTimeInMillis)
        } else {
            null
        }
        return VerificationCodeResponse(response.otpToken, token)
    }

    private fun parseAuthorizationError(input: String, code: Int): AXSAuthorizationApiError =
        parser.parseError(input, code, AXSAuthorizationApiError::class)

    private fun <D : Any, E> AXSRequest<D, E>.authorized(token: AXSAccessToken): AXSRequest<D, E> =
        apiAuthenticator.addAuthorization(addRequiredParameters(apiDelegate), token)

    companion object {
        private const val API_VERSION = "v1"

        /** Reads a reply body as text, for calls whose body is not parsed. */
        @JvmStatic
        fun parseStream(input: InputStream): String = AXSRequest.readResponseBody(input)
    }

    // r12account: sets the user's password; [currentPassword] is empty when the account has none yet
    fun updatePassword(
        token: AXSAccessToken,
        currentPassword: String,
        newPassword: String,
    ): AXSRequest<Unit, AXSAuthorizationApiError> =
        AXSRequest(
            url = accountsHost.buildUrl("users/password", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = parser.toJson(com.belrelia.sdk.auth.legacy.api.auth.SetPasswordPayload(currentPassword, newPassword)),
            parser = { },
            errorParser = ::parseAuthorizationError,
        ).authorized(token)
}
