/*
 * Keeps the sign-up form's state, validates it on every edit and submits it through the routing
 * manager. Each input event replaces the input via updateInput, which recomputes isReady and
 * clears the error. SignUp then reads that stored input, so the button state and the sent data
 * come from the same copy. The results of routing come back through goToAuthStep, which becomes an
 * effect, and onRoutingError, which becomes the error text.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import com.belrelia.sdk.auth.legacy.providers.EmailDomainProvider
import com.belrelia.sdk.auth.legacy.ui.login.LogInConfig
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.managers.GDPRManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.utils.Patterns

/**
 * Creates an account with a name, email and password, then follows the sign-in's requirement
 * steps like a log in does. The email must match the email pattern and end in a known top-level
 * domain.
 */
internal class SignUpViewModel(
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
    routingManager: AuthRoutingManager,
    private val gdprManager: GDPRManager,
    private val emailDomainProvider: EmailDomainProvider,
    private val sdkConfig: LogInConfig,
    private val biometricLoginManager: BiometricLoginManager,
) : AuthRoutingViewModel<SignUpContract.State, SignUpContract.Event, SignUpContract.Effect>(
    routingManager,
    messageQueue,
    asyncLoader
) {

    init {
        initRouting()
    }

    /**
     * GDPR applicability is read only once here. A later change does not show or hide the
     * checkbox.
     */
    override fun createInitialState(): SignUpContract.State =
        SignUpContract.State(
            showMarketingConsent = gdprManager.isGdprApplicable(),
            socialSignUpOptions = sdkConfig.socialLoginOptions,
        )

    override fun goToAuthStep(step: AXSAuthRequirementData) {
        setEffect { SignUpContract.Effect.GoToAuthStep(step) }
    }

    override fun onRoutingError(e: Throwable) {
        // A null message falls back to the class's simple name. For example, an
        // IllegalStateException() without text shows "IllegalStateException".
        setState { copy(error = e.message ?: e.javaClass.simpleName) }
    }

    override suspend fun handleEventAsync(event: SignUpContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            is SignUpContract.Event.ChangeFirstName -> updateInput { copy(firstName = event.value) }
            is SignUpContract.Event.ChangeLastName -> updateInput { copy(lastName = event.value) }
            is SignUpContract.Event.ChangeEmail -> updateInput { copy(email = event.value.trim()) }
            is SignUpContract.Event.ChangePassword -> updateInput { copy(password = event.value) }
            is SignUpContract.Event.ChangeMarketingConsent -> updateInput { copy(marketingConsent = event.accepted) }
            is SignUpContract.Event.ChangeBiometricsState ->
                // Saving the new account's credentials is offered only where biometrics work.
                if (biometricLoginManager.getBiometricLoginSupport() == BiometricManager.BiometricSupportStatus.Supported) {
                    // On devices without supported biometrics the request is dropped with no state
                    // change and no message.
                    routingManager.changeBiometricLoginState(event.enabled)
                }
            SignUpContract.Event.SignUp -> signUp()
            SignUpContract.Event.OpenLogIn -> setEffect { SignUpContract.Effect.OpenLogIn }
            SignUpContract.Event.Close -> {
                // Whatever goBack does in the base view model happens before the screen is told to
                // navigate away.
                goBack()
                setEffect { SignUpContract.Effect.GoBack }
            }
        }
    }

    private suspend fun signUp() {
        // Guards against a disabled button and a double tap. A second SignUp arriving while the
        // first is loading returns at once.
        if (!currentState.isReady || currentState.isLoading) return
        setState { copy(isLoading = true, error = null) }
        // Read from the stored state, so this is exactly the input that isReady was computed for.
        val input = currentState.input
        // The names are trimmed here, while the email was already trimmed on each edit. The
        // password is sent untouched, spaces included.
        logIn {
            routingManager.signUp(
                firstName = input.firstName.trim(),
                lastName = input.lastName.trim(),
                email = input.email,
                password = input.password,
                isMarketingConsentAccepted = input.marketingConsent,
                acceptedLegalData = null,
            )
        }
        setState { copy(isLoading = false) }
    }

    private fun updateInput(action: SignUpContract.InputState.() -> SignUpContract.InputState) {
        setState {
            val input = input.action()
            // Any edit clears a shown error and revalidates. For example, shortening a valid
            // form's password to 7 characters turns the button off.
            copy(input = input, isReady = input.isValid(), error = null)
        }
    }

    private fun SignUpContract.InputState.isValid(): Boolean =
        firstName.isNotBlank() && lastName.isNotBlank() &&
            Patterns.email.matches(email) &&
            emailDomainProvider.isValidTopLevelDomain(email.substringAfterLast('.')) &&
            password.length >= MIN_PASSWORD_LENGTH

    private companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }
}
