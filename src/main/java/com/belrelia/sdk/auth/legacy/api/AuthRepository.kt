package com.belrelia.sdk.auth.legacy.api

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.legacy.api.auth.AuthApi
import com.belrelia.sdk.auth.legacy.api.auth.Name
import com.belrelia.sdk.auth.legacy.api.auth.RequestOtpPayload
import com.belrelia.sdk.auth.legacy.api.auth.RequestOtpResponse
import com.belrelia.sdk.auth.legacy.api.auth.VerificationCodeResponse
import com.belrelia.sdk.auth.legacy.api.auth.VerifyOtpPayload
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.time.TimeProvider

/**
 * Runs the native sign-in calls and hands back their results; a call that fails, or answers
 * without data, gives a failure.
 */
internal class AuthRepository(
    private val api: AuthApi,
    private val timeProvider: TimeProvider,
) : BaseManager() {

    suspend fun signIn(email: String, password: String): Result<AXSAuthResponse> =
        api.signIn(email, password).execute().toResult()

    suspend fun signInWithFacebook(userId: String, token: String): Result<AXSAuthResponse> =
        api.signInWithFacebook(userId, token).execute().toResult()

    suspend fun signInWithBlizzard(token: String, redirectUri: String): Result<AXSAuthResponse> =
        api.signInWithBlizzard(token, redirectUri).execute().toResult()

    suspend fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isOptIn: Boolean,
        consent: AXSLegalData?,
        location: AXSLocation?,
    ): Result<AXSAuthResponse> =
        api.signUp(Name(firstName, lastName), email, password, isOptIn, consent, location).execute().toResult()

    suspend fun forgotPassword(email: String): Result<Boolean> =
        api.forgotPassword(email).execute().toResult().mapCatching { response ->
            if (response.error) throw IllegalStateException(response.errorMsg) else true
        }

    suspend fun updatePassword(token: AXSTempToken, currentPassword: String, newPassword: String): Result<AXSAuthResponse> =
        api.updatePassword(token, currentPassword, newPassword).execute().toResult()

    suspend fun sendVerificationEmail(token: AXSTempToken): Result<Int> =
        api.sendVerificationEmail(token).execute().toResult().map { it.emailsSent }

    /**
     * Asks for a one-time code for the session's sign-in; gives how many codes were requested so
     * far and the token that ties the code to this request.
     */
    suspend fun requestOtp(
        token: AXSTempToken,
        countryCode: String,
        phone: String,
        method: Int,
        phoneId: String,
    ): Result<RequestOtpResponse> =
        api.requestOtp(token, RequestOtpPayload(countryCode, phone, method, phoneId)).execute().toResult()

    suspend fun verifyOtp(token: AXSTempToken, code: String, type: Int, mfaToken: String?): Result<VerificationCodeResponse> =
        api.verifyOtp(token, VerifyOtpPayload(mfaToken, type, code)).execute().toResult()

    /**
     * The user's tokens in a response, stamped with the time they are read; null while the
     * response carries only a temporary token.
     */
    fun accessToken(response: AXSAuthResponse): AXSAccessToken? {
        val access = response.accessToken ?: return null
        val refresh = response.refreshToken ?: return null
        return AXSAccessToken(access, refresh, timeProvider.currentTimeInMillis)
    }
}
