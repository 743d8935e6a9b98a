package com.belrelia.sdk.auth.state

import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.auth.AuthMessage
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.managers.CommunicationOptInState
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.providers.SignInTracker
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.providers.cookies.CookieProvider
import com.belrelia.sdk.auth.sync.LinkIdentityScheduler
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Signs the user in and out. The web login ends with a code that is exchanged for the user's
 * tokens; the profile is then loaded and the sign-in trackers are told. Tokens are refreshed on
 * demand (a rejected refresh signs the user out), and this app's identity is linked to the user
 * at each sign-in and again once [identityLinkPeriod] has passed since the last link.
 */
class AuthManager internal constructor(
    private val authRepository: AuthRepository,
    private val profileManager: ProfileManager,
    private val cacheManager: CacheManager,
    private val cookieProvider: CookieProvider,
    private val linkIdentityScheduler: LinkIdentityScheduler,
    private val timeProvider: TimeProvider,
    private val analytics: AuthAnalytics,
    private val errorTracker: ErrorTracker,
    private val signOutTrackers: List<SignOutTracker>,
    private val signInTrackers: List<SignInTracker>,
    private val identityLinkPeriod: Long,
    private val biometricLoginManager: BiometricLoginManager,
    private val messageQueue: MessageQueue,
) {

    private val _authState = MutableStateFlow<AuthState>(
        if (cacheManager.userProfile != null) AuthState.Authorized else AuthState.Unauthorized
    )

    /** Whether a user is signed in, emitting each change. */
    @get:JvmName("authStateFlow")
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    fun getAuthState(): Flow<AuthState> = authState

    /** The login page to open for a web login, and the url it redirects to when done. */
    fun getLoginUrl(): LoginUrlData = authRepository.getLoginUrl()

    /**
     * Finishes a web login with the [code] the login page redirected with: gets the tokens, loads
     * and stores the profile and tells the sign-in trackers.
     */
    fun loginWithCode(code: String): AXSPendingResult<SignInResult> = AXSPendingResult {
        authRepository.getToken(code).execute()
            .mapCatching { result -> signIn(result).getOrThrow() }
            .onFailure { analytics.signInFailed(it) }
    }

    private suspend fun signIn(result: GetJwtTokenResult): Result<SignInResult> {
        val token = result.userToken()
        return profileManager.loadUserProfile(token).execute().map { profile ->
            cacheManager.jwtToken = result.jwt
            cacheManager.loginType = result.claims.loginType
            _authState.value = AuthState.Authorized
            signInTrackers.forEach { it.onSignedIn(profile) }
            linkIdentityToUser()
            analytics.signedIn(result.claims.loginType)
            val steps = if (profileManager.getCommunicationsOptInState(result.claims.loginType) ==
                CommunicationOptInState.Manual
            ) {
                listOf(SignInResult.AdditionalStep.NotificationsSetup)
            } else {
                emptyList()
            }
            SignInResult(profile, result.claims.loginType, result.claims.clientId, steps)
        }
    }

    /**
     * Renews the signed-in user's token: through the web login's refresh token when the user
     * signed in on the web, else through the dotcom token's own refresh token. Fails when no one
     * is signed in; a rejected refresh signs the user out.
     */
    fun refreshToken(): AXSPendingResult<TokenResult> = AXSPendingResult {
        val profile = profileManager.profile
            ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        val jwt = cacheManager.jwtToken
        val result = if (jwt != null) refreshJwtToken() else refreshLegacyToken(profile.token)
        result.onFailure { error ->
            if ((error as? AXSAuthorizationApiError)?.unauthorized == true) {
                signOut(AXSSignOutMethod.API, error.message)
            } else {
                errorTracker.trackError(error, "Token refresh failed")
            }
        }
    }

    private suspend fun refreshJwtToken(): Result<TokenResult> {
        val jwt = cacheManager.jwtToken ?: return Result.failure(IllegalStateException("No web login token"))
        return authRepository.refreshJwtToken(jwt).execute().map { result ->
            cacheManager.jwtToken = result.jwt
            applyToken(result.userToken())
        }
    }

    private suspend fun refreshLegacyToken(token: AXSAccessToken): Result<TokenResult> =
        authRepository.refreshLegacyToken(token).execute().map { applyToken(it) }

    private fun applyToken(token: AXSAccessToken): TokenResult {
        profileManager.profile?.let { profileManager.storeUserProfile(it.copy(token = token)) }
        return TokenResult(token, refreshed = true)
    }

    /** The dotcom token the JWT carries, else the JWT itself, stamped now. */
    private fun GetJwtTokenResult.userToken(): AXSAccessToken =
        claims.legacyToken ?: AXSAccessToken(jwt.accessToken, jwt.refreshToken, timeProvider.currentTimeInMillis)

    /**
     * Schedules linking this app's identity to the signed-in user when it was never linked or
     * the last link is older than [identityLinkPeriod].
     */
    fun linkIdentityToUser() {
        if (profileManager.profile == null) return
        val sinceLastLink = timeProvider.currentTimeInMillis - cacheManager.lastIdentityLinkedTimestamp
        if (sinceLastLink >= identityLinkPeriod) {
            linkIdentityScheduler.schedule()
        }
    }

    /** The call that links this app's identity to [userId]; null when no one is signed in. */
    internal fun linkIdentity(userId: String): AXSRequest<Unit, AXSAuthorizationApiError>? {
        val token = profileManager.profile?.token ?: return null
        return authRepository.linkIdentity(userId, token)
    }

    /**
     * Signs the user out: every sign-out tracker forgets its part of the session, and the web
     * view's cookies are cleared. A sign-out the user did not ask for also drops the saved
     * biometric session; one forced by MFA leaves a SignedOut message for the next screen.
     */
    @JvmOverloads
    fun signOut(signOutMethod: AXSSignOutMethod, message: String? = null) {
        signOutTrackers.forEach { it.onSignedOut() }
        cookieProvider.clearCookies()
        _authState.value = AuthState.Unauthorized
        if (signOutMethod != AXSSignOutMethod.Manual) biometricLoginManager.clearSavedLoginSession()
        if (signOutMethod == AXSSignOutMethod.MFA) messageQueue.enqueue(AuthMessage.SignedOut)
        analytics.signedOut(signOutMethod)
        message?.let { errorTracker.log(it, "sign_out_method" to signOutMethod.name) }
    }

    // r11legacy: sign-in with the tokens the native (legacy) sign-in screens obtained.
    /**
     * Signs in with a [token] obtained by the native sign-in: loads and stores the profile and
     * tells the sign-in trackers. No web login token is kept, so refreshes use the dotcom token.
     */
    fun signIn(token: AXSAccessToken, loginType: AXSLoginType): AXSPendingResult<SignInResult> = AXSPendingResult {
        profileManager.loadUserProfile(token).execute().map { profile ->
            cacheManager.jwtToken = null
            cacheManager.loginType = loginType
            _authState.value = AuthState.Authorized
            signInTrackers.forEach { it.onSignedIn(profile) }
            linkIdentityToUser()
            SignInResult(profile, loginType, NATIVE_CLIENT_ID)
        }.onFailure { analytics.signInFailed(it) }
    }

    // r12account: changes (or, with an empty [currentPassword], creates) the signed-in user's password
    fun changePassword(currentPassword: String, newPassword: String): AXSPendingResult<Unit> = AXSPendingResult {
        val token = profileManager.profile?.token
            ?: return@AXSPendingResult Result.failure(IllegalStateException("No user is signed in"))
        authRepository.updatePassword(token, currentPassword, newPassword).execute()
    }
}

/** The native sign-in does not go through a web login client. */
private const val NATIVE_CLIENT_ID = 0
