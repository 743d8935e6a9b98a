/*
 * Turns the code screen's UI events into state changes, otpManager calls and effects. The typed
 * code lives only in the state: the delayed auto-submit and an explicit Submit both read
 * currentState, and the isLoading flag that submit sets blocks a second request while one runs.
 * The timer started in init refreshes resend availability on each tick until onCleared stops it.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.verification

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpConsts
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.tools.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The code step: submits the code once it is complete (after a short pause) or on request,
 * resends it through [otpManager], and keeps the resend availability current with a ticking
 * timer. An accepted code is reported on the message queue.
 */
internal class VerificationCodeViewModel(
    private val otpManager: OtpStateManager,
    private val messageQueue: MessageQueue,
    private val timer: Timer,
    private val analytics: AuthAnalytics,
) : BaseViewModel<VerificationCodeContract.State, VerificationCodeContract.Event, VerificationCodeContract.Effect>() {

    /**
     * Both values are copied from otpManager once; nothing in this class writes their later
     * changes into the state.
     */
    override fun createInitialState(): VerificationCodeContract.State = VerificationCodeContract.State(
        phoneData = otpManager.phoneData,
        codeSendingState = otpManager.codeSendingState,
    )

    init {
        timer.tickInterval = OtpConsts.TIMER_TICK_PERIOD
        timer.onTick { otpManager.updateResendState() }
        timer.start(viewModelScope)
    }

    override fun handleEvent(event: VerificationCodeContract.Event) {
        when (event) {
            is VerificationCodeContract.Event.SetCode -> setCode(event.code)
            VerificationCodeContract.Event.Submit -> submit()
            VerificationCodeContract.Event.Resend -> resend()
            VerificationCodeContract.Event.Cancel -> {
                // trySend runs outside a coroutine, so it cannot suspend; its outcome is not
                // checked.
                messageQueue.trySend(OtpBaseContract.Message.Cancelled)
                setEffect { VerificationCodeContract.Effect.GoBack }
            }
        }
    }

    private fun setCode(code: String) {
        // Pasting "12-34 567" stores "123456"; any edit also clears the invalid mark.
        val digits = code.filter(Char::isDigit).take(CODE_LENGTH)
        setState { copy(code = digits, codeInvalid = false) }
        // Each edit that completes the code launches its own delayed job. A job whose code was
        // edited in the meantime does nothing, and a job for the same code stops at submit's
        // isLoading guard while the first request is still running.
        if (digits.length == CODE_LENGTH) {
            viewModelScope.launch {
                delay(OtpConsts.CODE_SUBMISSION_DELAY)
                // Submitted only when the code was not changed during the pause.
                if (currentState.code == digits) submit()
            }
        }
    }

    private fun submit() {
        val code = currentState.code
        if (code.length != CODE_LENGTH || currentState.isLoading) return
        // This is set before the coroutine starts, so an immediate second Submit already sees it.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            otpManager.submitCode(code).execute()
                .onSuccess { response ->
                    setState { copy(isLoading = false) }
                    // Listeners get the cookie and token before the screen goes back.
                    messageQueue.send(VerificationCodeContract.Message.VerificationCodeConfirmed(response.cookie, response.token))
                    setEffect { VerificationCodeContract.Effect.GoBack }
                }
                .onFailure { error ->
                    analytics.otpVerificationFailed(error)
                    setState { copy(isLoading = false, codeInvalid = true) }
                    setEffect { VerificationCodeContract.Effect.ShowError(error) }
                }
        }
    }

    private fun resend() {
        // updateResendState both refreshes and returns the state; anything but Available makes
        // Resend a no-op.
        if (otpManager.updateResendState() != OtpBaseContract.CodeSendingState.Available) return
        viewModelScope.launch {
            otpManager.resendCode().execute()
                .onFailure { error -> setEffect { VerificationCodeContract.Effect.ShowError(error) } }
        }
    }

    override fun onCleared() {
        timer.stop()
        super.onCleared()
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
