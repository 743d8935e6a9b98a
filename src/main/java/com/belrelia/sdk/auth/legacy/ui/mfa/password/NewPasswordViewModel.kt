/*
 * Drives the new password screen. Events write straight into `inputState` and `saving`, the same
 * flows exposed through the state. A change request sends the new password on the session token.
 * The server's answer is passed to the routing manager's state, which leads to the next step
 * through `goToAuthStep`. Failures of both the request and the routing come back as `ShowError`
 * effects.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets a new password on the session's temporary token. The step follows a sign-in with the
 * stale password, which the token already vouches for, so the current password is sent empty.
 * The server's answer to the change continues the sign-in.
 */
internal class NewPasswordViewModel(
    private val session: AuthSession,
    private val repository: AuthRepository,
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
) : AuthRoutingViewModel<NewPasswordContract.State, NewPasswordContract.Event, NewPasswordContract.Effect>(
    routingManager,
    messageQueue,
    AsyncLoader()
) {

    /**
     * The same instance is placed into `State`, so assigning `value` here updates the screen
     * without `setState`.
     */
    private val inputState = MutableStateFlow(NewPasswordContract.InputState())
    /**
     * Exposed as `isSaving`. It also serves as the guard against double submission.
     */
    private val saving = MutableStateFlow(false)

    init {
        // Connects this screen to the auth routing; the two overrides below receive its outcome.
        initRouting()
    }

    override fun createInitialState(): NewPasswordContract.State =
        NewPasswordContract.State(inputState = inputState, isSaving = saving)

    /**
     * The screen chooses the destination for the requirement step.
     */
    override fun goToAuthStep(step: AXSAuthRequirementData) {
        setEffect { NewPasswordContract.Effect.GoToAuthStep(step) }
    }

    override fun onRoutingError(e: Throwable) {
        setEffect { NewPasswordContract.Effect.ShowError(e) }
    }

    override suspend fun handleEventAsync(event: NewPasswordContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            is NewPasswordContract.Event.SetPassword ->
                inputState.value = inputState.value.copy(password = event.password)
            is NewPasswordContract.Event.SetRepeatedPassword ->
                inputState.value = inputState.value.copy(repeatedPassword = event.password)
            NewPasswordContract.Event.ChangePassword -> changePassword()
            // The base `goBack` runs before the effect that leaves the screen.
            NewPasswordContract.Event.Cancel -> {
                goBack()
                setEffect { NewPasswordContract.Effect.GoBack }
            }
        }
    }

    private suspend fun changePassword() {
        if (saving.value) return
        saving.value = true
        // Only the first entry is sent; `repeatedPassword` is only used by the requirement check.
        val password = inputState.value.password
        repository.updatePassword(session.token, currentPassword = "", newPassword = password)
            .onSuccess { response -> routingManager.state.onRequirementAnswered(response) }
            .onFailure { error -> setEffect { NewPasswordContract.Effect.ShowError(error) } }
        // Resets on success and on failure alike, so the screen can submit again.
        saving.value = false
    }
}
