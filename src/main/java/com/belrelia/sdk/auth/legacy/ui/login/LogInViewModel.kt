/*
 * Drives the login screen: it holds the typed email and password in a state flow, validates them,
 * and turns screen events into routing manager calls for email/password, Facebook, PlusId and
 * biometric sign-in. The UI state exposes the flows themselves rather than snapshots, so the
 * screen observes input, validation, progress and biometric availability live. Results come back
 * through hooks of the base routing view model: a failure clears the password, and an
 * invalid-credential report raises a flag that the next edit lowers. Routing errors, step changes,
 * forgot-password messages and biometric session changes are all turned into one-shot effects.
 */
package com.belrelia.sdk.auth.legacy.ui.login

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.managers.VersionProvider
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.input.InputRequirements
import com.belrelia.sdk.ui.utils.input.InputValidationFlow
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.utils.Patterns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

internal class LogInViewModel(
    private val sdkConfig: LogInConfig,
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
    routingManager: AuthRoutingManager,
    private val appInfoManager: AppInfoManager,
    private val versionProvider: VersionProvider,
    private val biometricLoginManager: BiometricLoginManager,
) : AuthRoutingViewModel<LogInContract.State, LogInContract.Event, LogInContract.Effect>(
    routingManager,
    messageQueue,
    asyncLoader
) {

    /**
     * Always replaced as a whole value, either by updateInput or by the failure branch of logIn,
     * so the mapped email and password flows used by validation emit again.
     */
    private val inputState = MutableStateFlow(LogInContract.InputState())
    /**
     * Raised by onInvalidCredentials and lowered by any edit through updateInput, so the error
     * lasts only until the user changes a field.
     */
    private val invalidCredentials = MutableStateFlow(false)

    /**
     * The email must be non-empty and match the email pattern, which reports InvalidEmailFormat
     * when it fails. The password only needs to be non-empty. Each rule reads its own projection
     * of inputState.
     */
    private val validation = InputValidationFlow<LogInContract.ValidationError>(false) {
        register(inputState.map { it.email }) {
            require { InputRequirements.notEmpty() }
            validateBy(LogInContract.ValidationError.InvalidEmailFormat) {
                InputValidators.regex(Patterns.email)
            }
        }
        register(inputState.map { it.password }) {
            require { InputRequirements.notEmpty() }
        }
    }

    init {
        initRouting()
        messageQueue.listen(ForgotPasswordContract.Message.EmailSent) {
            setEffect { LogInContract.Effect.ShowPasswordResetMessage }
        }
        // drop(1) skips the first emitted value, so only later availability changes produce an
        // effect.
        biometricLoginManager.biometricSessionAvailable.drop(1).listen { isAvailable ->
            setEffect {
                // Offer the saved session only outside the AXS app; otherwise focus the login input.
                if (isAvailable && !appInfoManager.isAxsApp) {
                    LogInContract.Effect.SignInWithSavedSession
                } else {
                    LogInContract.Effect.RequestLoginFocus
                }
            }
        }
    }

    override fun goBack() {
        // The base class handles navigation first, and then the screen gets its own GoBack effect.
        super.goBack()
        setEffect { LogInContract.Effect.GoBack }
    }

    override fun goToAuthStep(step: AXSAuthRequirementData) {
        setEffect { LogInContract.Effect.GoToAuthStep(step) }
    }

    /**
     * On failure only the password is cleared and the email is kept. inputState is assigned
     * directly rather than through updateInput, so an invalidCredentials flag raised during the
     * attempt is not reset.
     */
    override suspend fun logIn(call: suspend () -> AXSPendingResult<*>): Result<*> {
        return super.logIn(call).apply {
            if (isFailure) {
                inputState.value = inputState.value.copy(password = "")
            }
        }
    }

    override fun onRoutingError(e: Throwable) {
        setEffect { LogInContract.Effect.ShowError(e) }
    }

    /**
     * Takes the credentials from the input as it stands when this is called, which after a
     * biometric login holds the values from that event.
     */
    override fun saveCredentialsWithBiometrics() {
        setEffect {
            LogInContract.Effect.SaveCredentials(
                email = inputState.value.email,
                password = inputState.value.password
            )
        }
    }

    override fun createInitialState(): LogInContract.State = LogInContract.State(
        distilHelpUrl = AXSRegionData.current.distilHelpUrl,
        socialLoginOptions = sdkConfig.socialLoginOptions,
        authInProgress = authInProgress,
        inputState = inputState,
        invalidCredentials = invalidCredentials,
        loginValidation = validation.isValid,
        validationErrors = validation.validationErrors,
        showAppVersion = !appInfoManager.isAxsApp,
        sdkVersion = versionProvider.sdkVersion,
        showQuickLogInOption = biometricLoginManager.biometricSessionAvailable,
        isBiometricLoginEnabled = routingManager.biometricLoginEnabled,
    )

    override suspend fun handleEventAsync(event: LogInContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            is LogInContract.Event.ChangeEmail -> updateInput {
                // The email is trimmed, but the password is stored unchanged because spaces in it
                // count.
                copy(email = event.email.trim())
            }

            is LogInContract.Event.ChangePassword -> updateInput {
                copy(password = event.password)
            }

            LogInContract.Event.LogIn -> logIn {
                // The values are read when the call runs, not when the event arrives.
                with(inputState.value) {
                    routingManager.logIn(
                        email = email,
                        password = password,
                    )
                }
            }

            LogInContract.Event.CloseWithoutAuthorization ->
                messageQueue.send(AuthResultContract.Message.Cancelled)

            is LogInContract.Event.LogInWithFacebook -> logIn {
                routingManager.logInWithFacebook(
                    token = event.token,
                    userId = event.userId
                )
            }

            is LogInContract.Event.LogInWithPlusId -> routingManager.logInWithPlusId(event.data)
            is LogInContract.Event.LoginWithBiometrics -> {
                // Copies the biometric credentials into the input so the fields,
                // saveCredentialsWithBiometrics and the failure clearing all act on them. This
                // also lowers invalidCredentials.
                updateInput {
                    copy(email = event.email.trim(), password = event.password)
                }
                logIn {
                    routingManager.logInWithBiometrics(
                        email = event.email.trim(),
                        password = event.password,
                    )
                }
            }

            LogInContract.Event.ConfirmBiometricsSaved -> routingManager.onBiometricLoginSaved()
            LogInContract.Event.UpdateBiometricState -> {
                // Skipped while an attempt is running, so the biometric state is not changed
                // mid-login.
                if (authInProgress.value.not()) {
                    val enabled = biometricLoginManager.getBiometricLoginSupport() ==
                        BiometricManager.BiometricSupportStatus.Supported
                    routingManager.changeBiometricLoginState(enabled)
                }
            }

            is LogInContract.Event.ChangeBiometricsState ->
                if (biometricLoginManager.getBiometricLoginSupport() ==
                    BiometricManager.BiometricSupportStatus.Supported
                ) {
                    routingManager.changeBiometricLoginState(event.enabled)
                } else {
                    setEffect {
                        LogInContract.Effect.ShowBiometricsDialog(biometricLoginManager.getBiometricLoginSupport())
                    }
                }

            LogInContract.Event.SignInWithSavedSession -> setEffect {
                LogInContract.Effect.SignInWithSavedSession
            }
        }
    }

    private fun updateInput(action: LogInContract.InputState.() -> LogInContract.InputState) {
        // The action is a receiver lambda, so each event writes only the fields it changes with
        // copy.
        inputState.value = action(inputState.value)
        invalidCredentials.value = false
    }

    override fun onInvalidCredentials() {
        // The base handling runs first, and then the screen's error flag is raised.
        super.onInvalidCredentials()
        invalidCredentials.value = true
    }
}
