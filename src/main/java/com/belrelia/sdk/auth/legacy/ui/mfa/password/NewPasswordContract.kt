/*
 * Describes the new password screen. Input lives in a `MutableStateFlow` shared between the state
 * and the view model, and the requirement check and the ready flag are derived from it by mapping.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * A new password for an account whose password is stale. The state holds the input flow itself,
 * so the previews can set it directly.
 */
internal object NewPasswordContract {

    /**
     * Holds both entries; whether they match is judged by `PasswordRequirement.passed`.
     */
    data class InputState(
        val password: String = "",
        val repeatedPassword: String = "",
    )

    /**
     * Data class equality compares these flow instances by identity, so typing never changes
     * `State`. The UI must collect the flows themselves.
     */
    data class State(
        val inputState: MutableStateFlow<InputState> = MutableStateFlow(InputState()),
        val isSaving: Flow<Boolean> = MutableStateFlow(false),
    ) : UIState {
        /**
         * Each read builds a new mapped flow; the check reruns on every input change.
         */
        val passedPasswordRequirements: Flow<List<PasswordRequirement>>
            get() = inputState.map { PasswordRequirement.passed(it.password, it.repeatedPassword) }

        /** Ready once every requirement passes. */
        val ready: Flow<Boolean>
            get() = passedPasswordRequirements.map { it.size == PasswordRequirement.entries.size }
    }

    sealed class Event : UIEvent {
        data class SetPassword(val password: String) : Event()
        data class SetRepeatedPassword(val password: String) : Event()
        object ChangePassword : Event()
        object Cancel : Event()
    }

    /**
     * Errors travel as effects carrying the `Throwable`, not as state.
     */
    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class ShowError(val error: Throwable) : Effect()
        data class GoToAuthStep(val step: AXSAuthRequirementData) : Effect()
    }
}
