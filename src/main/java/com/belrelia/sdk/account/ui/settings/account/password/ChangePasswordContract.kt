/*
 * Declares the change-password screen's contract. Event values carry typed password input and the
 * save request, and Effect values report an error or a completed change. State bundles plain flags
 * with mutable flows for saving status, password rules and current input. Default construction
 * gives a non-ready state with empty input and no errors.
 */
package com.belrelia.sdk.account.ui.settings.account.password

import kotlinx.coroutines.flow.MutableStateFlow as i0_2
import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object ChangePasswordContract {

    sealed class Event : UIEvent {

        data class SetPassword(
            val password: String
        ) : Event()

        data class SetRepeatedPassword(
            val password: String
        ) : Event()

        object Save : Event()
    }

    sealed class Effect : UIEffect {
        data class Error(val e: Throwable) : Effect()

        object PasswordChanged : Effect()
    }

    enum class Message : UIMessage {
        PasswordCreated,
        PasswordChanged
    }

    /**
     * copy() reuses the same MutableStateFlow objects, so updating a flow on a copy is seen
     * through the original. errors, being a plain set, changes only by building a new State.
     */
    data class State constructor(
        val createPassword: Boolean = false,
        val ready: Boolean = false,
        val savingState: i0_2<Boolean> = MutableStateFlow(false),
        val passwordRequirements: i0_2<Set<InputError>> = MutableStateFlow(setOf()),
        val input: i0_2<InputState> = MutableStateFlow(InputState()),
        val errors: Set<InputError> = setOf()
    ) : UIState

    data class InputState constructor(
        val newPassword: String = "",
        val repeatedPassword: String = ""
    )

    /**
     * passwordRequirements and errors both use these two values to report problems.
     */
    enum class InputError {
        PasswordsDoNotMatch, IncorrectPasswordFormat
    }
}
