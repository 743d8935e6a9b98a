/*
 * Drives the legacy sign-up and sign-in screens by wrapping each auth request in runAuthCall,
 * which clears the error, raises loginInProgress and, on failure, stores the error and lowers the
 * flag again. Screens read messages, which merges steps derived from AuthStateManager's
 * requirements with messages this class pushes itself. finishAuth completes the flow and builds
 * the post-login steps (analytics, opt-in, SignedIn). It runs them at once, or, when biometric
 * enrolment is offered, keeps them in onBiometricsConfirmed until onBiometricLoginSaved is called.
 */
package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleData
import com.belrelia.sdk.auth.managers.CommunicationOptInState
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.models.AXSLoginFlow
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Holds the login progress flag, the last error and the biometric choice for one flow; the state
 * manager is exposed so screens can reach it directly.
 */
internal class AuthRoutingManager(
    val state: AuthStateManager,
    private val profileManager: ProfileManager,
    private val plusIDManager: PlusIDManager,
    private val authAnalytics: AuthAnalytics,
    private val biometricLoginManager: BiometricLoginManager
) {
    private val _error = MutableStateFlow<Throwable?>(null)
    /**
     * Starts true only when the device reports Supported; changeBiometricLoginState can later set
     * it to any value without checking support again.
     */
    private val _biometricLoginEnabled: MutableStateFlow<Boolean> = MutableStateFlow(biometricLoginManager.getBiometricLoginSupport() == BiometricManager.BiometricSupportStatus.Supported)
    /**
     * Defaults to a no-op, so onBiometricLoginSaved does nothing until a successful finishAuth has
     * stored the post-login steps; each later successful finishAuth replaces them.
     */
    private var onBiometricsConfirmed : suspend () -> Unit = {}
    // A buffer rather than a state: messages set one after the other (the opt-in, then the
    // sign-in) must all reach the collector, none replacing the one before.
    internal val _messages = MutableSharedFlow<AuthResultContract.Message?>(extraBufferCapacity = 8)
    /**
     * Set true by runAuthCall; lowered on failure, by cancel, or at the end of the post-login
     * steps, so a successful logIn or signUp leaves it true.
     */
    internal val _loginInProgress = MutableStateFlow(false)

    val error: StateFlow<Throwable?> = _error.asStateFlow()
    val biometricLoginEnabled: StateFlow<Boolean> = _biometricLoginEnabled.asStateFlow()
    val loginInProgress: StateFlow<Boolean> = _loginInProgress.asStateFlow()

    /**
     * Unknown requirements map to null, so collectors receive null items and must skip them; items
     * from the two sources interleave in arrival order.
     */
    val messages: Flow<AuthResultContract.Message?> =
        merge(
            state.authRequirements.map { requirementsState ->
                when (requirementsState) {
                    is AuthRequirementsState.AllRequirementsPassed -> AuthResultContract.Message.FinishAuth(requirementsState.authResponse)
                    is AuthRequirementsState.PendingRequirement -> AuthResultContract.Message.OpenAuthStep(requirementsState.requirement)
                    AuthRequirementsState.Unknown -> null
                }
            },
            _messages
        )

    /**
     * Missing name, email and code message become empty strings, and the flow is always reported
     * as Native.
     */
    private fun AXSAuthResponse.asAnalyticsData(bioAuthUsed: Boolean, bioAuthEnrolling: Boolean) = AuthAnalytics.SignInData(
        userId = userId,
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        codeMessage = codeMessage ?: "",
        clientId = clientId,
        lastLogin = lastLogin,
        emailVerified = emailVerified,
        stalePassword = stalePassword,
        deviceVerified = deviceVerified,
        loginFlow = AXSLoginFlow.Native,
        biometricLoginUsed = bioAuthUsed,
        biometricLoginSetup = bioAuthEnrolling
    )

    /**
     * Only Register and Credentials logins may enrol biometrics; for example a BioAuth login
     * returns false, so finishAuth never offers enrolment after it.
     */
    private fun isSaveBiometricSessionSupported(type: AXSLoginType): Boolean =
        when (type) {
            AXSLoginType.Register,
            AXSLoginType.Credentials -> true
            else -> false
        }

    /**
     * Auto waits for the silent opt-in request through execute; Manual asks the screen to show the
     * setup; any other state does nothing.
     */
    internal suspend fun optInForCommunications(loginType: AXSLoginType) {
        val state = profileManager.getCommunicationsOptInState(loginType)
        if (state == CommunicationOptInState.Auto) profileManager.autoOptInForNotifications().execute()
        // The shared flow has no replay, so if nothing is collecting when this is emitted, the
        // message is not kept.
        if (state == CommunicationOptInState.Manual) _messages.tryEmit(
            AuthResultContract.Message.OpenNotificationsSetup(
                if (loginType == AXSLoginType.Register) AxsOptInTarget.SignUp else AxsOptInTarget.SignIn
            )
        )
    }

    /**
     * Returns the block's Result unchanged; on success it leaves loginInProgress true, leaving it
     * to finishAuth or cancel to lower it.
     */
    private fun <T> runAuthCall(block: suspend () -> Result<T>) = AXSPendingResult {
        _error.value = null
        _loginInProgress.value = true
        block().also {
            it.exceptionOrNull()?.let { error ->
                _error.value = error
                _loginInProgress.value = false
            }
        }
    }

    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData?,
        location: AXSLocation? = null
    ) = runAuthCall {
        state.signUp(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            isOptIn = isMarketingConsentAccepted,
            consent = acceptedLegalData,
            location = location
        ).execute()
    }

    internal fun trackAnalytics(
        authResponse: AXSAuthResponse?,
        analyticsEnabled: Boolean,
        loginType: AXSLoginType,
        bioAuthEnrolling: Boolean
    ) {
        // Does nothing without a response or when analytics are off.
        if (authResponse == null || !analyticsEnabled) return

        // For example, a Credentials login with enrolment reports biometrics as used and set up,
        // while a BioAuth login reports used only.
        val bioAuth = (loginType == AXSLoginType.BioAuth) || bioAuthEnrolling
        if (loginType == AXSLoginType.Register) {
            authAnalytics.accountCreated(authResponse.asAnalyticsData(bioAuth, bioAuthEnrolling))
        } else {
            authAnalytics.signedIn(authResponse.asAnalyticsData(bioAuth, bioAuthEnrolling))
        }
    }

    /**
     * Cancels authentication flow.
     */
    fun cancel() {
        // Only lowers the flag; a request already running and any stored post-login steps are left
        // as they are.
        _loginInProgress.value = false
    }

    /**
     * Allows to enable or disable the saving credentials with biometrics
     */
    fun changeBiometricLoginState(enabled: Boolean) {
        // Also read by the next finishAuth: false there clears any saved biometric session.
        _biometricLoginEnabled.value = enabled
    }

    /**
     * Analytics use the authResponse passed in, not the value returned by state.finishAuth.
     */
    fun finishAuth(authResponse: AXSAuthResponse?, analyticsEnabled: Boolean) = runAuthCall {
        state.finishAuth().execute().also { authResult ->
            if (authResult.isSuccess) {
                val authState = authResult.getOrThrow()
                val loginType = authState.loginType
                // For example, enabled with a Credentials login gives true; disabled, or a BioAuth
                // login, gives false.
                val bioAuthEnrolling = _biometricLoginEnabled.value && isSaveBiometricSessionSupported(loginType)

                // Deferred so that when biometric enrolment is offered, the sign-in message,
                // analytics and opt-in only happen after onBiometricLoginSaved; otherwise it runs
                // at once below. loginInProgress stays true until this runs.
                // The opt-in comes before the sign-in message, so a host that closes the flow on
                // SignedIn knows by then whether the notifications setup is still to show, and a
                // silent opt-in has finished.
                onBiometricsConfirmed = {
                    trackAnalytics(authResponse, analyticsEnabled, authState.loginType, bioAuthEnrolling)
                    optInForCommunications(authState.loginType)
                    _messages.tryEmit(AuthResultContract.Message.SignedIn(authState.user, authState.loginType))
                    _loginInProgress.value = false
                }

                // Clearing happens before the enrolment choice, so a user who turned biometrics
                // off loses the saved session even on success.
                if (!_biometricLoginEnabled.value) {
                    biometricLoginManager.clearSavedLoginSession()
                }

                // When enrolling, only the save prompt is sent now; the screen must call
                // onBiometricLoginSaved to finish, and loginInProgress stays true meanwhile.
                if (bioAuthEnrolling) {
                    _messages.tryEmit(AuthResultContract.Message.SaveCredentialsWithBiometrics)
                } else {
                    onBiometricsConfirmed()
                }
            }
            if (authResult.isFailure) {
                _loginInProgress.value = false
            }
        }
    }

    fun logIn(email: String, password: String) = runAuthCall {
        state.logIn(email, password).execute()
    }

    fun logInWithApple(data: AppleData) = runAuthCall {
        state.logInWithApple(data.token, data.redirectUrl).execute()
    }

    fun logInWithBiometrics(email: String, password: String) = runAuthCall {
        state.logInWithBiometrics(
            email,
            password
        ).execute()
    }

    fun logInWithFacebook(token: String, userId: String) = runAuthCall {
        state.logInWithFacebook(userId, token).execute()
    }

    /**
     * onSuccess returns the check's own Result, so savePlusId's return value is not used; a failed
     * check skips saving and its error lands in error.
     */
    fun logInWithPlusId(user: AXSPlusIdUser) = runAuthCall {
        plusIDManager.checkPlusIdStatus(user).execute()
            .onSuccess { response -> state.savePlusId(user, response) }
    }

    /**
     * Runs the steps stored by the latest successful finishAuth; the stored block is not reset
     * after it runs.
     */
    suspend fun onBiometricLoginSaved() = onBiometricsConfirmed()

}
