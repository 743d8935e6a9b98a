/*
 * Sends the first verification mail for the sign-in's session and, on success, hands off to the
 * unverified email screen. The state holds the email, a loading flag and the last error. A failure
 * stays on this screen as error text.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email.entry

import com.belrelia.sdk.auth.legacy.managers.AuthManager
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.ui.base.BaseViewModel

internal class UnverifiedEmailEntryViewModel(
    private val session: AuthSession,
    private val authManager: AuthManager,
) : BaseViewModel<UnverifiedEmailEntryContract.State, UnverifiedEmailEntryContract.Event, UnverifiedEmailEntryContract.Effect>() {

    override fun createInitialState(): UnverifiedEmailEntryContract.State =
        UnverifiedEmailEntryContract.State(email = session.email)

    override suspend fun handleEventAsync(event: UnverifiedEmailEntryContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            UnverifiedEmailEntryContract.Event.SendEmail -> sendEmail()
            // Only emits the effect; nothing is posted to a message queue here.
            UnverifiedEmailEntryContract.Event.Cancel -> setEffect { UnverifiedEmailEntryContract.Effect.GoBack }
        }
    }

    /**
     * A mail that could not be sent is shown here; the user may try again or go back.
     */
    private suspend fun sendEmail() {
        // Prevents a second request while one is running.
        if (currentState.isLoading) return
        setState { copy(isLoading = true, error = null) }
        authManager.sendVerificationEmail(session).execute()
            .onSuccess {
                setState { copy(isLoading = false) }
                setEffect {
                    // `emailSent = true` makes the next screen start its resend period now rather
                    // than sending again.
                    UnverifiedEmailEntryContract.Effect.OpenUnverifiedEmail(session.email, session.token.token, emailSent = true)
                }
            }
            .onFailure { error -> setState { copy(isLoading = false, error = error.message ?: error.javaClass.simpleName) } }
    }
}
