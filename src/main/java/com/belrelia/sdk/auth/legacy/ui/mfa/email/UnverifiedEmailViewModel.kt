/*
 * Waits for a pending email verification and limits verification mails to one per period.
 * `lastSentAt` holds when the last mail went out, and `resendAvailable` compares it with the
 * clock. `ResendEmail` events, sent from `init` or by the user, go through the guarded `send`
 * step. `canResend` is recomputed only when a send finishes or a `CheckStatus` event arrives, so
 * the screen must send `CheckStatus` to see the period run out.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel

/**
 * Waits for the user to verify [email]: verification mails go out on the sign-in's temporary
 * [token], at most one per resend period. [emailSent] tells whether the entry step already sent
 * the first mail; if not, it is sent when the screen opens.
 */
internal class UnverifiedEmailViewModel(
    private val email: String,
    private val token: String,
    private val emailSent: Boolean,
    private val repository: AuthRepository,
    private val messageQueue: MessageQueue,
    private val regionsManager: RegionsManager,
    private val timeProvider: TimeProvider,
) : BaseViewModel<UnverifiedEmailContract.State, UnverifiedEmailContract.Event, UnverifiedEmailContract.Effect>() {

    /**
     * When the entry step already sent a mail, the clock starts at construction, so the first
     * resend waits a full period. Null means no mail has gone out yet, so sending is allowed at
     * once.
     */
    private var lastSentAt: Long? = if (emailSent) timeProvider.currentTimeInMillis else null

    init {
        if (!emailSent) setEvent(UnverifiedEmailContract.Event.ResendEmail)
    }

    override fun createInitialState(): UnverifiedEmailContract.State = UnverifiedEmailContract.State(
        email = email,
        supportUrl = (regionsManager.currentLocaleData ?: regionsManager.defaultLocaleData)?.helpUrl.orEmpty(),
        canResend = !emailSent,
    )

    override suspend fun handleEventAsync(event: UnverifiedEmailContract.Event) {
        super.handleEventAsync(event)
        when (event) {
            UnverifiedEmailContract.Event.ResendEmail -> send()
            UnverifiedEmailContract.Event.CheckStatus -> setState { copy(canResend = resendAvailable()) }
            UnverifiedEmailContract.Event.DismissSuccessMessage -> setEffect { UnverifiedEmailContract.Effect.HideMessage }
            UnverifiedEmailContract.Event.Cancel -> {
                messageQueue.send(AuthResultContract.Message.Cancelled)
                setEffect { UnverifiedEmailContract.Effect.GoBack }
            }
        }
    }

    private suspend fun send() {
        // Drops requests while one is running, and within the period after the last mail.
        if (currentState.isLoading || !resendAvailable()) return
        // This is read before the request. A failed first send leaves `lastSentAt` null, so the
        // next try still reports `EmailSent` rather than `EmailResent`.
        val first = lastSentAt == null
        setState { copy(isLoading = true) }
        repository.sendVerificationEmail(AXSTempToken(token))
            .onSuccess {
                lastSentAt = timeProvider.currentTimeInMillis
                setEffect { if (first) UnverifiedEmailContract.Effect.EmailSent else UnverifiedEmailContract.Effect.EmailResent }
            }
            .onFailure { error -> setEffect { UnverifiedEmailContract.Effect.ShowError(error.message) } }
        // This runs after either outcome. After a success `canResend` is false, since no time has
        // passed. After a failure it is true unless an earlier mail is less than a period old.
        setState { copy(isLoading = false, canResend = resendAvailable()) }
    }

    /**
     * Example: a mail sent at 10_000 ms. At 69_999 the difference is 59_999, under 60_000, so the
     * result is false. At 70_000 it is true.
     */
    private fun resendAvailable(): Boolean =
        lastSentAt?.let { timeProvider.currentTimeInMillis - it >= RESEND_PERIOD_MILLIS } ?: true

    private companion object {
        const val RESEND_PERIOD_MILLIS = 60_000L
    }
}
