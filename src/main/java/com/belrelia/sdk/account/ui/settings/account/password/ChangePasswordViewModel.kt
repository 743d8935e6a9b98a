/*
 * Holds the two typed passwords, checks them against PasswordRequirement and sends the new one
 * through the auth manager. Each keystroke goes through input, which updates the input flow, the
 * live requirement errors and the ready flag, and clears the shown errors. save checks the
 * passwords again: on errors it shows them and stops, otherwise it calls the async loader. The
 * result goes out as a queue message plus a screen effect.
 */
package com.belrelia.sdk.account.ui.settings.account.password

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.ui.base.PasswordRequirement
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Sets a new password for the signed-in user once it passes every rule and is repeated the same.
 * The account navigation passes true for [currentPasswordRequired] when the account gets its first
 * password (the create screen) and false when an existing one is changed; the screen asks for the
 * new password only, so the request carries no current password.
 */
class ChangePasswordViewModel(
    private val currentPasswordRequired: Boolean,
    private val authManager: AuthManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<ChangePasswordContract.State, ChangePasswordContract.Event, ChangePasswordContract.Effect>() {

    override fun createInitialState() = ChangePasswordContract.State(createPassword = currentPasswordRequired)

    override fun handleEvent(event: ChangePasswordContract.Event) {
        super.handleEvent(event)
        when (event) {
            is ChangePasswordContract.Event.SetPassword -> input { copy(newPassword = event.password) }
            is ChangePasswordContract.Event.SetRepeatedPassword -> input { copy(repeatedPassword = event.password) }
            ChangePasswordContract.Event.Save -> save()
        }
    }

    private fun input(change: ChangePasswordContract.InputState.() -> ChangePasswordContract.InputState) {
        // The changed input is written first, so the error set and the ready flag below match what
        // was typed.
        val input = currentState.input.value.change()
        currentState.input.value = input
        // Kept current on every keystroke, unlike errors, which only a refused save fills.
        currentState.passwordRequirements.value = errorsOf(input)
        // ready needs only non-empty fields, so "a" and "b" enable Save even though they fail the
        // checks. save then reports those failures.
        setState { copy(ready = input.newPassword.isNotEmpty() && input.repeatedPassword.isNotEmpty(), errors = emptySet()) }
    }

    /**
     * Folds the requirements into at most two errors. A failed Match gives PasswordsDoNotMatch,
     * and any other failed requirement gives IncorrectPasswordFormat. Two equal passwords that
     * break one format rule give only the format error.
     */
    private fun errorsOf(input: ChangePasswordContract.InputState): Set<ChangePasswordContract.InputError> {
        val passed = PasswordRequirement.passed(input.newPassword, input.repeatedPassword)
        return buildSet {
            if (PasswordRequirement.Match !in passed) add(ChangePasswordContract.InputError.PasswordsDoNotMatch)
            if (PasswordRequirement.entries.any { it != PasswordRequirement.Match && it !in passed }) {
                add(ChangePasswordContract.InputError.IncorrectPasswordFormat)
            }
        }
    }

    private fun save() {
        val input = currentState.input.value
        val errors = errorsOf(input)
        // Nothing is sent while any rule fails; the errors mark the fields until the next
        // keystroke.
        if (errors.isNotEmpty()) {
            setState { copy(errors = errors) }
            return
        }
        // savingState is the flow the screen reads to disable Save during the request. On success,
        // PasswordCreated is sent when the constructor flag is true and PasswordChanged otherwise,
        // then the effect that closes the screen. On failure, the exception goes to the screen as
        // an Error effect.
        asyncLoader.load(
            scope = viewModelScope,
            data = { authManager.changePassword(currentPassword = "", newPassword = input.newPassword).execute() },
            flow = currentState.savingState,
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = {
                        messageQueue.send(
                            if (currentPasswordRequired) ChangePasswordContract.Message.PasswordCreated
                            else ChangePasswordContract.Message.PasswordChanged
                        )
                        setEffect { ChangePasswordContract.Effect.PasswordChanged }
                    },
                    onFailure = { setEffect { ChangePasswordContract.Effect.Error(it) } },
                )
            },
        )
    }
}
