package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.legacy.api.auth.AuthStatus
import com.belrelia.sdk.auth.legacy.managers.AXSCheckPlusIdStatusResponse
import com.belrelia.sdk.auth.legacy.managers.AuthManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.state.AXSSocialLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of one native sign-in: the answer of the last sign-in call, how the user signed in,
 * and which requirement step (if any) still stands between the user and a finished sign-in. Every
 * consumer gets its own instance, so two screens never share a sign-in.
 */
internal class AuthStateManager(
    private val repository: AuthRepository,
    private val authManager: AuthManager,
    private val analytics: AuthAnalytics,
) {
    private var loginType: AXSLoginType = AXSLoginType.Credentials
    private var token: AXSAccessToken? = null

    /** The steps still asked of a pending sign-in, in order, its session and the user's token it carries. */
    private var pending: List<AXSAuthRequirement> = emptyList()
    private var session: AuthSession? = null
    private var pendingToken: AXSAccessToken? = null

    private val _authRequirements = MutableStateFlow<AuthRequirementsState>(AuthRequirementsState.Unknown)

    /**
     * Unknown until a sign-in call answers; then the first pending requirement, or all passed.
     */
    val authRequirements: StateFlow<AuthRequirementsState> = _authRequirements.asStateFlow()

    fun logIn(email: String, password: String) = signIn(AXSLoginType.Credentials) {
        repository.signIn(email, password)
    }

    /**
     * The saved credentials go through the same call as typed ones; only the login type differs.
     */
    fun logInWithBiometrics(email: String, password: String) = signIn(AXSLoginType.BioAuth) {
        repository.signIn(email, password)
    }

    fun logInWithFacebook(userId: String, token: String) =
        signIn(AXSLoginType.Social(AXSSocialLoginType.Facebook)) {
            repository.signInWithFacebook(userId, token)
        }

    fun logInWithBlizzard(token: String, redirectUrl: String) =
        signIn(AXSLoginType.Social(AXSSocialLoginType.Blizzard)) {
            repository.signInWithBlizzard(token, redirectUrl)
        }

    /**
     * Apple's sign-in service is not part of this build, so the call fails without a request.
     */
    fun logInWithApple(token: String, redirectUrl: String): AXSPendingResult<AXSAuthResponse> =
        AXSPendingResult.failure(UnsupportedOperationException("Apple sign-in is not available"))

    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isOptIn: Boolean,
        consent: AXSLegalData?,
        location: AXSLocation?,
    ) = signIn(AXSLoginType.Register) {
        repository.signUp(firstName, lastName, email, password, isOptIn, consent, location)
    }

    /**
     * A PlusId check that answered with tokens finishes the requirements at once; one that needs
     * more data asks for the user's details.
     */
    fun savePlusId(user: AXSPlusIdUser, response: AXSCheckPlusIdStatusResponse) {
        loginType = AXSLoginType.Credentials
        when (response) {
            is AXSCheckPlusIdStatusResponse.Success -> {
                token = response.token
                _authRequirements.value = AuthRequirementsState.AllRequirementsPassed(null)
            }
            is AXSCheckPlusIdStatusResponse.AdditionalDataRequired -> {
                token = null
                _authRequirements.value =
                    AuthRequirementsState.PendingRequirement(AXSAuthRequirementData.PlusIdUserDetails(user))
            }
        }
    }

    /**
     * Signs the user into the SDK with the tokens of the finished sign-in; fails while a
     * requirement is pending.
     */
    fun finishAuth(): AXSPendingResult<AuthData> = AXSPendingResult {
        val accessToken = token
            ?: return@AXSPendingResult Result.failure(IllegalStateException("The sign-in has not finished"))
        val type = loginType
        authManager.signIn(accessToken, type).execute().map { profile -> AuthData(profile, type) }
    }

    private fun signIn(type: AXSLoginType, call: suspend () -> Result<AXSAuthResponse>) =
        AXSPendingResult {
            call()
                .onSuccess { response -> onResponse(type, response) }
                .onFailure { analytics.signInFailed(it) }
        }

    /**
     * The answer of a requirement step (such as a new password) continues the same sign-in.
     */
    fun onRequirementAnswered(response: AXSAuthResponse) = onResponse(loginType, response)

    /**
     * A step of the pending sign-in that passed without a new sign-in answer (the consent saved,
     * the code accepted, with the user's [accessToken] when the server issued one) leads to the
     * next step, or, with none left, to the finish with the user's token. A step this sign-in does
     * not wait for changes nothing.
     */
    fun onRequirementPassed(requirement: AXSAuthRequirement, accessToken: AXSAccessToken? = null) {
        val session = session ?: return
        if (requirement !in pending) return
        accessToken?.let { pendingToken = it }
        pending = pending - requirement
        _authRequirements.value = if (pending.isEmpty()) {
            token = pendingToken
            AuthRequirementsState.AllRequirementsPassed(null)
        } else {
            AuthRequirementsState.PendingRequirement(pending.first().asData(session, pendingToken))
        }
    }

    private fun onResponse(type: AXSLoginType, response: AXSAuthResponse) {
        loginType = type
        when (val status = response.status) {
            AuthStatus.Authenticated -> {
                token = repository.accessToken(response)
                pending = emptyList()
                session = null
                _authRequirements.value = AuthRequirementsState.AllRequirementsPassed(response)
            }
            is AuthStatus.HasPendingRequirements -> {
                token = null
                val session = AuthSession(
                    userId = response.userId,
                    email = response.email.orEmpty(),
                    token = AXSTempToken(response.tempToken.orEmpty()),
                    phoneNumber = null,
                    deviceRecognition = response.deviceVerified,
                )
                this.session = session
                pending = status.requirements.toList()
                pendingToken = repository.accessToken(response)
                _authRequirements.value = AuthRequirementsState.PendingRequirement(
                    pending.first().asData(session, pendingToken)
                )
            }
        }
    }

    private fun AXSAuthRequirement.asData(session: AuthSession, accessToken: AXSAccessToken?): AXSAuthRequirementData =
        when (this) {
            AXSAuthRequirement.VerifyEmail -> AXSAuthRequirementData.VerifyEmail(session)
            AXSAuthRequirement.CorrectEmail -> AXSAuthRequirementData.CorrectEmail
            AXSAuthRequirement.Otp -> AXSAuthRequirementData.Otp(session)
            AXSAuthRequirement.UpdatePassword -> AXSAuthRequirementData.UpdatePassword(session)
            AXSAuthRequirement.MarketingConsent -> AXSAuthRequirementData.MarketingConsent(accessToken)
            AXSAuthRequirement.Migration -> AXSAuthRequirementData.Migration(session)
        }
}
