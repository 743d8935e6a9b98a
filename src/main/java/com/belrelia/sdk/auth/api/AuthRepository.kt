/*
 * Wraps the auth, accounts, identity and token API calls in pending results. Each runs its request
 * when executed and converts the response to a Result, often mapping the body down to the SDK
 * model the caller needs. getLoginUrl has to run before getToken or refreshJwtToken, because it
 * stores the PKCE verifier in the cache manager that those calls read. linkIdentity differs: it
 * returns the request itself and leaves execution to the caller.
 */
package com.belrelia.sdk.auth.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.auth.FlashUserProfileInfo
import com.belrelia.sdk.auth.api.auth.GetFsPrefsPayload
import com.belrelia.sdk.auth.api.auth.RequestOtpPayload
import com.belrelia.sdk.auth.api.auth.SaveCommunicationsPayload
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponse
import com.belrelia.sdk.auth.api.auth.VerifyOtpPayload
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.managers.AuthSecurityManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.LoginUrlData
import com.belrelia.sdk.identity.managers.IdentityManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.network.AXSRequest

/**
 * The auth plugin's calls, each as a pending result: the web login (login page with a PKCE
 * challenge, code exchange, token refresh), the user's account data and preferences, one-time
 * codes and linking this app's identity to the user.
 */
internal class AuthRepository(
    private val authApi: AuthApi,
    private val accountsApi: AccountsApi,
    private val identityApi: IdentityApi,
    private val getTokenApi: GetTokenApi,
    private val legacyTokenApi: LegacyTokenApi,
    private val identityManager: IdentityManager,
    private val securityManager: AuthSecurityManager,
    private val cacheManager: CacheManager,
) : BaseManager() {

    /**
     * The login page to open, with a new PKCE challenge; its verifier is kept for the code
     * exchange that follows.
     */
    fun getLoginUrl(): LoginUrlData {
        // The verifier is cached before the URL is built. A later getLoginUrl overwrites it, so
        // only a code from the latest login page matches the stored verifier.
        val verifier = securityManager.createCodeVerifier()
        cacheManager.codeVerifier = verifier
        // Only the challenge derived from the verifier goes into the URL; the verifier itself is
        // sent later with the code exchange.
        return LoginUrlData(
            url = getTokenApi.getLoginUrl(securityManager.createCodeChallenge(verifier)),
            redirectUrl = getTokenApi.getRedirectUrl(),
        )
    }

    /** Exchanges the code the login page redirected with for the user's tokens. */
    fun getToken(code: String): AXSPendingResult<GetJwtTokenResult> = AXSPendingResult {
        // cacheManager.codeVerifier is read inside the block, so the exchange uses whatever
        // getLoginUrl stored last.
        getTokenApi.getToken(code, cacheManager.codeVerifier).execute().toResult()
    }

    fun refreshJwtToken(token: AXSJwtToken): AXSPendingResult<GetJwtTokenResult> = AXSPendingResult {
        // The refresh sends the cached verifier along with the refresh token, so it relies on the
        // same stored value as getToken.
        getTokenApi.refreshToken(token.refreshToken, cacheManager.codeVerifier).execute().toResult()
    }

    fun refreshLegacyToken(token: AXSAccessToken): AXSPendingResult<AXSAccessToken> = AXSPendingResult {
        // The whole legacy token is handed to the API, not just one string from it.
        legacyTokenApi.refreshToken(token).execute().toResult()
    }

    fun getUserPreferences(token: AXSAccessToken): AXSPendingResult<UserPreferenceResponse> = AXSPendingResult {
        authApi.getUserPreferences(token).execute().toResult()
    }

    fun updateUserProfile(
        token: AXSAccessToken,
        info: AXSProfileUpdateInfo,
    ): AXSPendingResult<UserPreferenceResponse> = AXSPendingResult {
        // The result is the preferences response type, not an AXSUserProfile.
        authApi.updateUserProfile(token, info).execute().toResult()
    }

    fun saveCommunications(
        token: AXSAccessToken,
        communications: List<AXSUserProfile.CommunicationInfo>,
    ): AXSPendingResult<List<AXSUserProfile.CommunicationInfo>> = AXSPendingResult {
        // The list is wrapped in the payload, and the list the server returns becomes the result.
        authApi.saveCommunications(token, SaveCommunicationsPayload(communications)).execute().toResult()
    }

    /** The flash seats accounts of the given member ids, keyed by region id. */
    fun getFlashSeatsPreferences(
        token: AXSAccessToken,
        memberIds: Map<String, List<Long>>,
    ): AXSPendingResult<List<FlashUserProfileInfo>> = AXSPendingResult {
        authApi.getFlashSeatsPreferences(token, GetFsPrefsPayload(memberIds)).execute().toResult()
    }

    fun getCustomersData(token: AXSAccessToken): AXSPendingResult<List<AXSCustomerInfo>> = AXSPendingResult {
        // map keeps only the customers list; a failed call stays a failure.
        accountsApi.getCustomersData(token).execute().toResult().map { it.customers }
    }

    fun requestOtp(
        token: AXSAccessToken,
        phone: String,
        countryCode: String,
        mode: AXSOtpMode,
        phoneId: String,
    ): AXSPendingResult<AXSRequestOtpResponse> = AXSPendingResult {
        // The payload takes the country code before the phone, and the mode as its code. Only the
        // request count and the MFA token are kept from the response.
        authApi.requestOtp(token, RequestOtpPayload(countryCode, phone, mode.code, phoneId))
            .execute().toResult()
            .map { AXSRequestOtpResponse(it.numberOfRequests, it.mfaToken) }
    }

    fun verifyOtp(
        token: AXSAccessToken,
        code: String,
        type: AXSOtpType,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = AXSPendingResult {
        // The payload order is the MFA token, the type's code, then the entered code. mapCatching
        // turns a missing cookie into a failed Result rather than an exception out of the block. A
        // response without a token still succeeds.
        authApi.verifyOtp(token, VerifyOtpPayload(mfaToken, type.code, code))
            .execute().toResult()
            .mapCatching { response ->
                AXSVerifyOtpResponse(
                    cookie = response.cookie ?: throw IllegalStateException("No verification cookie"),
                    token = response.token,
                )
            }
    }

    /** The call that links this app's identity to the user [userId], signed in with [token]. */
    fun linkIdentity(userId: String, token: AXSAccessToken): AXSRequest<Unit, AXSAuthorizationApiError> =
        identityApi.linkIdentity(identityManager.getCurrentIdentity(), userId, token.accessToken)

    // r12account: the phone number change: the confirming email, whether it was confirmed, saving the number
    fun sendChangePhoneNumberEmail(phone: com.belrelia.sdk.auth.models.AXSAccountPhoneNumber): AXSPendingResult<Int> = AXSPendingResult {
        // Only the attempts count is returned from the response.
        accountsApi.sendChangePhoneNumberEmail(phone.number, phone.countryCode).execute().toResult().map { it.attempts }
    }

    fun checkChangePhoneNumberStatus(): AXSPendingResult<Boolean> = AXSPendingResult {
        // Reduces the status response to its isVerified flag.
        accountsApi.checkChangePhoneNumberStatus().execute().toResult().map { it.isVerified }
    }

    fun savePhoneNumber(
        phone: com.belrelia.sdk.auth.models.AXSAccountPhoneNumber,
        otpCookie: String,
    ): AXSPendingResult<com.belrelia.sdk.auth.models.AXSAccountPhoneNumber> = AXSPendingResult {
        // The saved number is rebuilt from the response details, with the MFA id as its id, and it
        // is always marked verified, whatever the response says.
        accountsApi.savePhoneNumber(phone, otpCookie).execute().toResult().map {
            com.belrelia.sdk.auth.models.AXSAccountPhoneNumber(
                id = it.details.mfaId,
                number = it.details.number,
                countryCode = it.details.countryCode,
                isVerified = true,
            )
        }
    }

    // r12account: sets the password of the user signed in with [token]
    fun updatePassword(token: AXSAccessToken, currentPassword: String, newPassword: String): AXSPendingResult<Unit> =
        AXSPendingResult {
            // The body is never read. An error on the response becomes a failure, and no error
            // counts as success.
            val response = authApi.updatePassword(token, currentPassword, newPassword).execute()
            response.error?.let { Result.failure(it) } ?: Result.success(Unit)
        }
}
