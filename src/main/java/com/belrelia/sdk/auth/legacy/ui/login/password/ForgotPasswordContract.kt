package com.belrelia.sdk.auth.legacy.ui.login.password

import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ForgotPasswordContract {

    enum class ValidationError {
        InvalidEmailFormat,
    }

    enum class LoadingState {
        Idle,
        Loading,
    }

    /**
     * The email as typed, its validation, and the error of the last reset call. [loadingState] is a
     * flow of its own, so the spinner changes without a new state.
     */
    data class State(
        val email: String = "",
        val isEmailValid: Boolean = false,
        val validationError: ValidationError? = null,
        val appError: AppErrorMessage? = null,
        val loadingState: StateFlow<LoadingState> = MutableStateFlow(LoadingState.Idle),
    ) : UIState {
        /**
         * The reset can be sent once the email passes validation and no reset is running.
         */
        fun isDataReady(): Boolean = isEmailValid && loadingState.value == LoadingState.Idle
    }

    sealed class Event : UIEvent {
        data class ChangeEmail(val email: String) : Event()
        object ResetPassword : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        /**
         * The reset mail went out; the log in screen tells the user.
         */
        object EmailSent : Message()
    }
}
