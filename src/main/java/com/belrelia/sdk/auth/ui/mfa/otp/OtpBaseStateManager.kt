/*
 * Tracks sending and verifying one-time codes for a session type chosen by subclasses, which make
 * the actual requests through requestOtp and submitVerificationCode. sendCode and submitCode take
 * the active session from the shared state and call those hooks. They then update the state (phone
 * data and last attempt), resend availability, the OTP stage and a one-shot send result. Resend
 * blocking is computed from the timestamp of the last successful send, so updateResendState must
 * run again to refresh the remaining time.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.api.auth.AXSRequestOtpError
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpVerificationData
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * sendCode and submitCode fail while state.session is null, and setState is the only public way to
 * change it.
 */
internal abstract class OtpBaseStateManager<ActiveSession>(private val timeProvider: TimeProvider) :
    OtpStateManager {

    private val _state = MutableStateFlow(OtpBaseContract.State<ActiveSession>())

    private val _codeSendingState = MutableStateFlow<OtpBaseContract.CodeSendingState>(OtpBaseContract.CodeSendingState.Available)

    /**
     * It has no replay and no buffer, so a send result reaches only collectors active at that
     * moment, and emit waits for them to receive it.
     */
    private val _codeSendingResult = MutableSharedFlow<OtpBaseContract.CodeSendingResult>()

    private val _session = MutableStateFlow<OtpBaseContract.OtpSession>(OtpBaseContract.OtpSession.NotStarted)

    val state = _state.asStateFlow()

    override val codeSendingState = _codeSendingState.asStateFlow()

    val session = _session.asStateFlow()

    val codeSendingResult = _codeSendingResult.asSharedFlow()

    val currentState: OtpBaseContract.State<ActiveSession> get() = _state.value

    abstract fun requestOtp(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode,
        session: ActiveSession
    ): AXSPendingResult<AXSRequestOtpResponse>

    abstract fun submitVerificationCode(
        code: String,
        session: ActiveSession
    ): AXSPendingResult<AXSVerifyOtpResponse>

    fun setState(
        block: OtpBaseContract.State<ActiveSession>.() -> OtpBaseContract.State<ActiveSession>
    ) {
        _state.value = _state.value.block()
    }

    /**
     * Records the server's resend count and stamps the attempt with the current time; both
     * blocking timers count from this timestamp.
     */
    private fun saveLastAttemptData(resends: Int) = setState {
        copy(
            resends = resends,
            lastAttempt = AXSOtpVerificationData(timestamp = timeProvider.currentTimeInMillis)
        )
    }

    override fun clear() {
        // Resets availability, the state (phone data, last attempt, session) and the OTP stage;
        // codeSendingResult holds no values, so it needs no reset.
        _codeSendingState.value = OtpBaseContract.CodeSendingState.Available
        _state.value = OtpBaseContract.State()
        setSessionState(OtpBaseContract.OtpSession.NotStarted)
    }

    /**
     * With no last attempt the result is Available. A stored MaxAttemptsReached lasts until 30
     * minutes after the last send; otherwise the result is TemporaryBlocked for 30 seconds after
     * it, e.g. a send 10 s ago gives 20 s left.
     */
    override fun updateResendState(): OtpBaseContract.CodeSendingState {
        val lastAttempt = currentState.lastAttempt
        val currentTimeInMillis = timeProvider.currentTimeInMillis
        val state = lastAttempt
            ?.let { attempt ->
                if (_codeSendingState.value is OtpBaseContract.CodeSendingState.MaxAttemptsReached) {
                    // For example, a last send 10 minutes ago leaves 20 minutes; once the
                    // remainder is zero or negative, the block lifts to Available.
                    timeUntilResendBlockingExpired
                        .takeIf { time ->
                            time > 0.seconds
                        }?.let { time ->
                            OtpBaseContract.CodeSendingState.MaxAttemptsReached(
                                timeLeft = time
                            )
                        } ?: OtpBaseContract.CodeSendingState.Available
                } else if ((currentTimeInMillis - attempt.timestamp).milliseconds < OtpConsts.TEMP_BLOCKING_PERIOD) {
                    timeUntilTempBlockingExpired.let { time ->
                        OtpBaseContract.CodeSendingState.TemporaryBlocked(
                            timeLeft = time
                        )
                    }
                } else {
                    OtpBaseContract.CodeSendingState.Available
                }
            } ?: OtpBaseContract.CodeSendingState.Available
        _codeSendingState.value = state
        return state
    }

    /**
     * Whatever is left of the 30-minute block, counted from the last send; it is negative once
     * that has passed and zero with no attempt.
     */
    private val timeUntilResendBlockingExpired: Duration
        get() = currentState.lastAttempt?.let { attempt ->
            attempt.timestamp.milliseconds + RESEND_BLOCKING_PERIOD - timeProvider.currentTimeInMillis.milliseconds
        } ?: 0.milliseconds

    /**
     * The same for the 30-second block; it is read only while the elapsed time is under that
     * period, so it is positive there.
     */
    private val timeUntilTempBlockingExpired: Duration
        get() = currentState.lastAttempt?.let { attempt ->
            attempt.timestamp.milliseconds + OtpConsts.TEMP_BLOCKING_PERIOD - timeProvider.currentTimeInMillis.milliseconds
        } ?: 0.milliseconds

    private fun setSessionState(value: OtpBaseContract.OtpSession) {
        if (_session.value != value) {
            _session.value = value
        }
    }

    // Runs the block with the current session, failing when no session is set
    private fun <T> withSession(
        block: suspend ActiveSession.() -> Result<T>
    ): AXSPendingResult<T> = AXSPendingResult {
        val activeSession: ActiveSession =
            state.value.session ?: return@AXSPendingResult Result.failure(Throwable())
        block(activeSession)
    }

    override fun sendCode(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode
    ): AXSPendingResult<AXSRequestOtpResponse> = withSession {
        // Loading shows while requestOtp executes, and updateResendState below replaces it.
        _codeSendingState.value = OtpBaseContract.CodeSendingState.Loading
        val result = requestOtp(phoneNumber, mode, this).execute()
        val response = result.getOrNull()
        val error = result.exceptionOrNull()
        val maxRequestsReached = (error as? AXSRequestOtpError)?.maxRequestsReached ?: false
        // A response without a resend count counts as MAX_RESENDS; a failed send falls into the
        // long block only when the error reports that the request limit was reached.
        val resendsCount = response?.resendsCount ?: MAX_RESENDS
        // Only a successful send restarts the blocking timers; a failed send keeps the previous
        // lastAttempt.
        if (response != null) {
            saveLastAttemptData(resendsCount)
        }
        // Example: resendsCount 5 sets MaxAttemptsReached with 30 minutes left, and
        // updateResendState keeps it because it checks the stored state first; resendsCount 2 ends
        // as TemporaryBlocked for 30 seconds.
        if ((response != null && resendsCount >= MAX_RESENDS) || maxRequestsReached) {
            _codeSendingState.value = OtpBaseContract.CodeSendingState.MaxAttemptsReached(timeUntilResendBlockingExpired)
        }
        updateResendState()
        // Phone data is stored even when the send fails, with a null mfaToken, so resendCode can
        // repeat the request.
        setState {
            copy(
                phoneData = OtpBaseContract.PhoneNumberData(
                    mode = mode,
                    phoneNumber = phoneNumber.number,
                    countryCode = phoneNumber.countryCode,
                    phoneId = phoneNumber.id,
                    mfaToken = response?.mfaToken
                )
            )
        }
        setSessionState(OtpBaseContract.OtpSession.InProgress)
        // A failure emits Error with the exception's message, which may be null.
        _codeSendingResult.emit(
            response?.let { response ->
                OtpBaseContract.CodeSendingResult.Success(response.mfaToken)
            } ?: OtpBaseContract.CodeSendingResult.Error(error?.message)
        )
        result
    }

    override fun resendCode(): AXSPendingResult<AXSRequestOtpResponse> {
        // Rebuilds the request from what sendCode stored, with the same mode; if nothing was
        // stored, it fails without making a request.
        val phoneData = currentState.phoneData

        return phoneData?.let { data ->
            sendCode(
                OtpBaseContract.PhoneNumber(
                    number = data.phoneNumber,
                    countryCode = data.countryCode,
                    id = data.phoneId
                ),
                data.mode
            )
        } ?: AXSPendingResult.failure(Throwable("You should send the code first"))
    }

    /**
     * Only a successful verification changes the stage, to Passed with the response's cookie and
     * token; a failure leaves the stage as it was.
     */
    override fun submitCode(code: String): AXSPendingResult<AXSVerifyOtpResponse> = withSession {
        val result = submitVerificationCode(code, this).execute()
        result.getOrNull()
            ?.let { response ->
                setSessionState(
                    OtpBaseContract.OtpSession.Passed(
                        cookie = response.cookie,
                        mfaToken = response.token
                    )
                )
            }
        result
    }

    companion object {
        /**
         * The long block applied after MAX_RESENDS sends, counted from the last successful send.
         */
        private val RESEND_BLOCKING_PERIOD = 30.minutes
        private const val MAX_RESENDS = 5
    }
}
