package com.belrelia.sdk.auth.legacy.ui.verify

import com.belrelia.sdk.auth.legacy.managers.AuthManager
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel

/**
 * Verifies the account of a sign-in that needs migration: sends the verification mail on the
 * session's temporary token; once verified the account is reloaded by signing in again.
 */
internal class VerifyAccountViewModel(
    private val session: AuthSession,
    private val authManager: AuthManager,
    private val routingManager: AuthRoutingManager,
    private val messageQueue: MessageQueue,
) : BaseViewModel<VerifyAccountContract.State, VerifyAccountContract.Event, VerifyAccountContract.Effect>() {

    override fun createInitialState(): VerifyAccountContract.State =
        VerifyAccountContract.State(email = session.email)

    override suspend fun handleEventAsync(event: VerifyAccountContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            VerifyAccountContract.Event.SendEmail -> sendEmail()
            VerifyAccountContract.Event.ReloadAccount -> reloadAccount()
            VerifyAccountContract.Event.Close -> {
                routingManager.cancel()
                messageQueue.send(AuthResultContract.Message.Cancelled)
                setEffect { VerifyAccountContract.Effect.GoBack }
            }
        }
    }

    private suspend fun sendEmail() {
        if (currentState.isLoading) return
        setState { copy(isLoading = true, error = null) }
        authManager.sendVerificationEmail(session).execute()
            .onSuccess { sent -> setState { copy(isLoading = false, emailsSent = sent) } }
            .onFailure { error -> setState { copy(isLoading = false, error = error.message ?: error.javaClass.simpleName) } }
    }

    /**
     * The temporary token does not see the verification; a new sign-in gets the account as it is
     * now.
     */
    private fun reloadAccount() {
        routingManager.cancel()
        setEffect { VerifyAccountContract.Effect.OpenLogIn }
    }
}
