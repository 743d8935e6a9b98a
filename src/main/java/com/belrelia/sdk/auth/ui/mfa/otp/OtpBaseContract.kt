package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSOtpVerificationData
import com.belrelia.sdk.ui.UIMessage
import kotlin.time.Duration

/**
 * The shared parts of the one-time code flows: the phone a code goes to, whether a code can be
 * sent now, and how far the current verification got.
 */
object OtpBaseContract {

    /** A phone to send a code to; [id] is the MFA id of a number saved on the account. */
    data class PhoneNumber(
        val number: String,
        val countryCode: Int?,
        val id: String?,
    )

    /** The phone the last code went to, how, and the MFA token its verification needs. */
    data class PhoneNumberData(
        val mode: AXSOtpMode,
        val phoneNumber: String,
        val countryCode: Int?,
        val phoneId: String?,
        val mfaToken: String?,
    )

    /** A flow protecting an action of the signed-in user: the code [type] and the user's token. */
    data class ActiveSessionData(
        val type: AXSOtpType,
        val token: AXSAccessToken,
    )

    /**
     * The state of one code flow: its session, the phone the last code went to, how many codes
     * were sent and when the last one was.
     */
    data class State<ActiveSession>(
        val activeSession: ActiveSession? = null,
        val phoneData: PhoneNumberData? = null,
        val resends: Int = 0,
        val lastAttempt: AXSOtpVerificationData? = null,
    ) {
        val session: ActiveSession?
            get() = activeSession
    }

    /** Whether a code can be sent now. */
    sealed class CodeSendingState {
        object Available : CodeSendingState()

        object Loading : CodeSendingState()

        /** A code was just sent; the next one can go after [timeLeft]. */
        data class TemporaryBlocked(val timeLeft: Duration) : CodeSendingState()

        /** Too many codes were sent; sending opens again after [timeLeft]. */
        data class MaxAttemptsReached(val timeLeft: Duration) : CodeSendingState()

        data class Error(val message: String?) : CodeSendingState()
    }

    /** The outcome of sending a code. */
    sealed class CodeSendingResult {
        data class Success(val mfaToken: String?) : CodeSendingResult()

        data class Error(val message: String?) : CodeSendingResult()
    }

    /** How far the verification of the current flow got. */
    sealed class OtpSession {
        object NotStarted : OtpSession()

        object InProgress : OtpSession()

        /** The code was accepted: the verification [cookie] and the renewed tokens, if any. */
        data class Passed(val cookie: String, val mfaToken: AXSAccessToken?) : OtpSession()
    }

    /** Results a code flow reports to the screen that started it. */
    sealed class Message : UIMessage {
        object Cancelled : Message()
    }
}
