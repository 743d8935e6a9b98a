/*
 * Contract for the confirm-account screen: the state it renders, the password and save events it
 * accepts, and the one-off go-back and error effects, with validation failures collected as
 * InputError values.
 */
package com.belrelia.sdk.account.temp.ui.confirm

import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

internal object ConfirmAccountContract {
    data class State(
        val email: String = "",
        val ready: Boolean = false,
        val savingState: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val input: MutableStateFlow<InputState> = MutableStateFlow(InputState()),
        val errors: Set<InputError> = emptySet()
    ) : UIState

    data class InputState(
        val password: String = "",
        val repeatedPassword: String = "",
    )

    sealed class Event : UIEvent {
        data class SetPassword(val password: String) : Event()
        data class SetRepeatedPassword(val password: String) : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class ShowError(val e: Throwable) : Effect()
    }

    enum class InputError {
        PasswordsDoNotMatch,
        IncorrectPasswordFormat,
    }
}
