package com.belrelia.sdk.auth.legacy.ui

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementContract
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeContract
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Base of the legacy screens that sign the user in: runs the sign-in calls through the
 * [AuthRoutingManager] and turns its messages into steps of the flow (finish, next requirement,
 * biometrics offer), handing the results of the flow to the host through the [MessageQueue].
 */
internal abstract class AuthRoutingViewModel<State : UIState, Event : UIEvent, Effect : UIEffect>(
    protected val routingManager: AuthRoutingManager,
    protected val messageQueue: MessageQueue,
    protected val asyncLoader: AsyncLoader,
) : BaseViewModel<State, Event, Effect>() {

    private val requestRunning = MutableStateFlow(false)

    /**
     * True while a sign-in call runs, and after it as long as the routing manager still finishes
     * the sign-in.
     */
    val authInProgress: StateFlow<Boolean> =
        combine(routingManager.loginInProgress, requestRunning) { routing, request -> routing || request }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Passed on when the sign-in finishes; consent is applied by the analytics tracker itself.
     */
    protected open val trackAnalytics: Boolean = true

    /**
     * Starts following the routing manager; subclasses call it once, from init.
     */
    protected fun initRouting() {
        // One message at a time, in order: handling one (finishing the sign-in) gives the next,
        // which must not cut the handling short.
        viewModelScope.launch { routingManager.messages.filterNotNull().collect { message ->
            when (message) {
                is AuthResultContract.Message.FinishAuth ->
                    routingManager.finishAuth(message.authResponse, trackAnalytics).execute()
                is AuthResultContract.Message.OpenAuthStep -> goToAuthStep(message.requirement)
                AuthResultContract.Message.SaveCredentialsWithBiometrics -> saveCredentialsWithBiometrics()
                is AuthResultContract.Message.SignedIn,
                is AuthResultContract.Message.OpenNotificationsSetup,
                AuthResultContract.Message.Cancelled -> messageQueue.send(message)
            }
        } }
        // The steps that end without a new sign-in answer carry on the sign-in waiting for them.
        messageQueue.listen<GDPRAgreementContract.Message.AgreementSaved> {
            routingManager.state.onRequirementPassed(AXSAuthRequirement.MarketingConsent)
        }
        messageQueue.listen<VerificationCodeContract.Message.VerificationCodeConfirmed> { message ->
            routingManager.state.onRequirementPassed(AXSAuthRequirement.Otp, message.token)
        }
        routingManager.error.filterNotNull().listen { error ->
            // Rejected credentials are shown by onInvalidCredentials, from logIn.
            if (!error.isInvalidCredentials()) onRoutingError(error)
        }
    }

    /**
     * Leaving the screen stops the sign-in in progress.
     */
    open fun goBack() {
        routingManager.cancel()
    }

    abstract fun goToAuthStep(step: AXSAuthRequirementData)

    /**
     * Runs one sign-in call; a failure because the server rejected the credentials is reported to
     * [onInvalidCredentials].
     */
    open suspend fun logIn(call: suspend () -> AXSPendingResult<*>): Result<*> {
        val result = asyncLoader.load(flow = requestRunning) { call().execute() }
        if (result.exceptionOrNull()?.isInvalidCredentials() == true) onInvalidCredentials()
        return result
    }

    open fun onRoutingError(e: Throwable) {}

    open fun saveCredentialsWithBiometrics() {
        // Screens without a biometrics offer finish the sign-in at once.
        viewModelScope.launch { routingManager.onBiometricLoginSaved() }
    }

    open fun onInvalidCredentials() {
        routingManager.cancel()
    }

    /**
     * The server answers 400 or 401 when it rejects the email and password.
     */
    private fun Throwable.isInvalidCredentials(): Boolean =
        this is AXSApiError && (code == 400 || code == 401)
}
