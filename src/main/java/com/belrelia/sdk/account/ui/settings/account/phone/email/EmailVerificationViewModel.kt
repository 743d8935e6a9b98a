/*
 * Sends the change-phone email as soon as it is built. A Timer then ticks each period, and each
 * tick asks the profile manager whether the link was opened, as long as polling is enabled.
 * Sending reports in emailSendingState and through notification effects. Checking reports in
 * emailVerificationState; on a true answer it stops the timer, turns polling off and sends the
 * message and effect. ResendEmail sends the email again, and ContinuePolling turns polling back
 * on.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.email

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Emails the user a link that confirms changing [phoneNumber], then asks every few seconds
 * whether the link was opened; once it was, [EmailVerificationContract.Message.EmailVerified]
 * goes out on the message queue. The email can be sent again, up to the server's limit.
 */
internal class EmailVerificationViewModel(
    private val phoneNumber: AXSAccountPhoneNumber,
    private val profileManager: ProfileManager,
    private val regionsManager: RegionsManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
    private val timer: Timer,
) : BaseViewModel<EmailVerificationContract.State, EmailVerificationContract.Event, EmailVerificationContract.Effect>() {

    init {
        // The first send is not a resend, so its success shows no notice and its failure is never
        // read as the resend limit.
        sendEmail(resend = false)
        // POLL_INTERVAL is 5 seconds, so while polling is enabled a check starts about every 5 s.
        timer.periodInterval = POLL_INTERVAL
        timer.autoRestart = true
        // Ticks keep arriving while polling is off; they are only skipped, not stopped.
        viewModelScope.launch { timer.onPeriod.collect { if (currentState.pollingEnabled) checkStatus() } }
        timer.start(viewModelScope)
    }

    override fun createInitialState() = EmailVerificationContract.State()

    override fun handleEvent(event: EmailVerificationContract.Event) {
        super.handleEvent(event)
        when (event) {
            EmailVerificationContract.Event.ResendEmail -> sendEmail(resend = true)
            // checkStatus turns polling off once the link is confirmed; this event turns it on
            // again.
            EmailVerificationContract.Event.ContinuePolling -> setState { copy(pollingEnabled = true) }
        }
    }

    /**
     * attempts is the success value of the send request. On a resend, 1 gives EmailResent and 2 or
     * more gives EmailResentTwice. A failed resend answered with 429 gives the help notice; every
     * other failure, and any failure of the first send, gives Error. Both paths return Idle, which
     * re-enables the resend button.
     */
    private fun sendEmail(resend: Boolean) {
        asyncLoader.load(
            scope = viewModelScope,
            data = { profileManager.sendChangePhoneNumberEmail(phoneNumber).execute() },
            flow = currentState.emailSendingState,
            onLoadingStarted = { EmailVerificationContract.EmailSendingState.Loading },
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = { attempts ->
                        if (resend) {
                            val notification = if (attempts >= 2) EmailVerificationContract.Notification.EmailResentTwice
                            else EmailVerificationContract.Notification.EmailResent
                            setEffect { EmailVerificationContract.Effect.ShowNotification(notification) }
                        }
                    },
                    onFailure = { error ->
                        val notification = if (resend && maxAttemptsReached(error)) {
                            EmailVerificationContract.Notification.MaxResendAttemptsReached(helpUrl())
                        } else {
                            EmailVerificationContract.Notification.Error(error)
                        }
                        setEffect { EmailVerificationContract.Effect.ShowNotification(notification) }
                    },
                )
                EmailVerificationContract.EmailSendingState.Idle
            },
        )
    }

    /**
     * Only a true result counts. False or a failed request leaves polling on, and the next tick
     * asks again. The timer is stopped and polling turned off before the message goes out, so
     * later ticks do not check again.
     */
    private fun checkStatus() {
        asyncLoader.load(
            scope = viewModelScope,
            data = { profileManager.checkChangePhoneNumberStatus().execute() },
            flow = currentState.emailVerificationState,
            onLoadingStarted = { EmailVerificationContract.EmailVerificationState.Loading },
            onLoadingFinished = { result ->
                if (result.getOrNull() == true) {
                    timer.stop()
                    setState { copy(pollingEnabled = false) }
                    messageQueue.send(EmailVerificationContract.Message.EmailVerified)
                    setEffect { EmailVerificationContract.Effect.GoToPhoneVerification }
                }
                EmailVerificationContract.EmailVerificationState.Idle
            },
        )
    }

    /** The server refuses more emails with a "too many requests" answer. */
    private fun maxAttemptsReached(error: Throwable): Boolean =
        (error as? com.belrelia.sdk.network.AXSApiError)?.code == TOO_MANY_REQUESTS

    /**
     * Uses the current locale's help link, and falls back to the default locale's.
     */
    private fun helpUrl(): String =
        regionsManager.currentLocaleData?.helpUrl ?: regionsManager.defaultLocaleData?.helpUrl ?: ""

    /**
     * Stops the timer before the base class runs its own clearing.
     */
    override fun onCleared() {
        timer.stop()
        super.onCleared()
    }

    private companion object {
        val POLL_INTERVAL = 5.seconds
        const val TOO_MANY_REQUESTS = 429
    }
}
