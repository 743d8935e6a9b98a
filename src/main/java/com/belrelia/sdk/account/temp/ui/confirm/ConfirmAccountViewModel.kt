/*
 * Holds the confirmation form state and handles its events. Each edit writes the nested input
 * flow, recomputes whether the form is ready and clears earlier errors. Save checks the password
 * against every requirement and stops with errors if any fail. Otherwise it sends the password
 * change through the loader and emits GoBack or ShowError.
 */
package com.belrelia.sdk.account.temp.ui.confirm

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Confirms the signed-in temporary account by giving it a password, once the password passes
 * every rule and is repeated the same; goes back when it is saved.
 */
internal class ConfirmAccountViewModel(
    private val profileManager: ProfileManager,
    private val authManager: AuthManager,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<ConfirmAccountContract.State, ConfirmAccountContract.Event, ConfirmAccountContract.Effect>() {

    /**
     * The email is read once, when the state is created; a null profile shows an empty string.
     */
    override fun createInitialState() = ConfirmAccountContract.State(email = profileManager.profile?.email.orEmpty())

    override fun handleEvent(event: ConfirmAccountContract.Event) {
        super.handleEvent(event)
        when (event) {
            is ConfirmAccountContract.Event.SetPassword -> input { copy(password = event.password) }
            is ConfirmAccountContract.Event.SetRepeatedPassword -> input { copy(repeatedPassword = event.password) }
            ConfirmAccountContract.Event.Save -> save()
        }
    }

    private fun input(change: ConfirmAccountContract.InputState.() -> ConfirmAccountContract.InputState) {
        // Applies the change to the current input and writes it back to the nested flow.
        val input = currentState.input.value.change()
        currentState.input.value = input
        // For example, password "abc" with an empty repeat gives ready false. Any edit clears
        // shown errors.
        setState { copy(ready = input.password.isNotEmpty() && input.repeatedPassword.isNotEmpty(), errors = emptySet()) }
    }

    private fun save() {
        // Captured before the call, so edits made while saving don't change the password sent.
        val input = currentState.input.value
        val passed = PasswordRequirement.passed(input.password, input.repeatedPassword)
        val errors = buildSet {
            // For example, "Abcdef1!" and "Abcdef1?" fail Match, which gives PasswordsDoNotMatch.
            if (PasswordRequirement.Match !in passed) add(ConfirmAccountContract.InputError.PasswordsDoNotMatch)
            // Every requirement other than Match decides the format error, so both errors can be
            // set at once.
            if (PasswordRequirement.entries.any { it != PasswordRequirement.Match && it !in passed }) {
                add(ConfirmAccountContract.InputError.IncorrectPasswordFormat)
            }
        }
        if (errors.isNotEmpty()) {
            setState { copy(errors = errors) }
            return
        }
        // The savingState flow passed here is the one the screen observes to disable the button.
        asyncLoader.load(
            scope = viewModelScope,
            data = { authManager.changePassword(currentPassword = "", newPassword = input.password).execute() },
            flow = currentState.savingState,
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = { setEffect { ConfirmAccountContract.Effect.GoBack } },
                    onFailure = { setEffect { ConfirmAccountContract.Effect.ShowError(it) } },
                )
            },
        )
    }
}
