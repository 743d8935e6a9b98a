/*
 * Defines the email verification screen's state, events, effects, outgoing message and
 * notifications. Polling is a plain flag, while sending and verification progress live in mutable
 * state flows that start Idle and can change without a new State. EmailVerified is the message the
 * phone-change view model waits for before moving on.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.email

import kotlinx.coroutines.flow.MutableStateFlow as i0_2
import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

internal object EmailVerificationContract {
    /**
     * In this data class, copy and equals work on the flow objects themselves, not on their
     * current values.
     */
    data class State(
        val pollingEnabled: Boolean = true,
        val emailSendingState: i0_2<EmailSendingState> = MutableStateFlow(EmailSendingState.Idle),
        val emailVerificationState: i0_2<EmailVerificationState> = MutableStateFlow(EmailVerificationState.Idle),
    ) : UIState

    /**
     * With only Idle and Loading, this state can show whether a request is running but not how it
     * ended.
     */
    enum class EmailSendingState {
        Idle, Loading
    }

    enum class EmailVerificationState {
        Idle, Loading
    }

    sealed class Event : UIEvent {
        object ResendEmail : Event()
        object ContinuePolling : Event()
    }

    sealed class Effect : UIEffect {
        data class ShowNotification(val notification: Notification) : Effect()
        object GoToPhoneVerification : Effect()
    }

    enum class Message : UIMessage {
        EmailVerified
    }

    sealed class Notification {
        object EmailResent : Notification()
        object EmailResentTwice : Notification()
        object AccountNotVerified : Notification()
        /**
         * The cause may be null.
         */
        data class Error(val e: Throwable?) : Notification()
        data class MaxResendAttemptsReached(
            val helpUrl: String
        ) : Notification()
    }
}
