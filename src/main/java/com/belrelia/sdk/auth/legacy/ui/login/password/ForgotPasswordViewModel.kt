/*
 * Handles the forgot password screen. Typed emails go, trimmed, into a flow that the validation
 * watches, and each validation result is copied into the state. A reset event sends the mail
 * through the auth manager. The loading flow is the same object the state holds, so isDataReady
 * sees a running reset at once. On success the log in screen receives EmailSent and this screen
 * closes. On failure the error stays in the state until the email changes.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.managers.AuthManager
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.Effect
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.Event
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.LoadingState
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.Message
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.State
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract.ValidationError
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.input.InputRequirements
import com.belrelia.sdk.ui.utils.input.InputValidationFlow
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.utils.Patterns
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends a password reset mail to the typed email; once it went out, the log in screen is told and
 * this screen closes.
 */
internal class ForgotPasswordViewModel(
    private val authManager: AuthManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * Holds the trimmed email that both the validation and the reset call read; the state keeps
     * the untrimmed text.
     */
    private val email = MutableStateFlow("")
    /**
     * Is handed to the initial state and updated by the loader, so the state reads it live without
     * copies.
     */
    private val loadingState = MutableStateFlow(LoadingState.Idle)

    /**
     * The email must be filled in and look like an email; a wrong format is shown once the user
     * typed.
     */
    private val validation = InputValidationFlow<ValidationError>(false) {
        register(email) {
            require { InputRequirements.notEmpty() }
            validateBy(ValidationError.InvalidEmailFormat) {
                InputValidators.regex(Patterns.email)
            }
        }
    }

    /**
     * validations.first() belongs to the email, the only input registered above.
     */
    init {
        validation.validations.listen { validations ->
            val emailValidation = validations.first()
            setState {
                copy(
                    isEmailValid = emailValidation.isValid,
                    validationError = emailValidation.errors.firstOrNull(),
                )
            }
        }
    }

    override fun createInitialState(): State = State(loadingState = loadingState)

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.ChangeEmail -> {
                email.value = event.email.trim()
                // A new email clears the error of the last attempt.
                setState { copy(email = event.email, appError = null) }
            }
            Event.ResetPassword -> resetPassword()
        }
    }

    private fun resetPassword() {
        // loadingState becomes Loading while the call runs and Idle after it, whether it succeeded
        // or failed, so a failed reset can be retried.
        asyncLoader.load(
            scope = viewModelScope,
            data = { authManager.forgotPassword(email.value).execute() },
            flow = loadingState,
            onLoadingStarted = { LoadingState.Loading },
            onLoadingFinished = { result ->
                result
                    .onSuccess {
                        // The message goes out before GoBack so that the log in screen hears of
                        // the mail.
                        messageQueue.send(Message.EmailSent)
                        setEffect { Effect.GoBack }
                    }
                    .onFailure { error -> setState { copy(appError = AppErrorMessage.from(error)) } }
                LoadingState.Idle
            },
        )
    }
}
