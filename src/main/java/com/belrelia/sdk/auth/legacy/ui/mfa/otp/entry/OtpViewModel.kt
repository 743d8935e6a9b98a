package com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseStatelessViewModel
import com.belrelia.sdk.ui.base.UIEvent

/**
 * Entry of a code flow for the user [userId] of a finished sign-in, before the SDK holds the
 * user's profile: the session runs on the [token] handed over, with the [phoneNumber] the sign-in
 * knows. Reports the passed or cancelled verification like the auth plugin's entry.
 */
internal class OtpViewModel(
    private val type: AXSOtpType,
    private val allowPhoneEditing: Boolean,
    private val token: AXSAccessToken,
    private val userId: String,
    private val phoneNumber: AXSAccountPhoneNumber,
    private val stateManager: ProtectedActionStateManager,
    private val messageQueue: MessageQueue,
) : BaseStatelessViewModel<UIEvent, OtpContract.Effect>() {

    init {
        stateManager.startSession(type, token)
        stateManager.codeSendingResult.listen { result ->
            if (result is OtpBaseContract.CodeSendingResult.Success) {
                setEffect { OtpContract.Effect.GoToCodeVerification }
            }
        }
        stateManager.session.listen { session ->
            if (session is OtpBaseContract.OtpSession.Passed) {
                messageQueue.send(OtpContract.Message.OtpPassed(session.cookie, session.mfaToken))
                setEffect { OtpContract.Effect.GoBack }
            }
        }
        messageQueue.listen<OtpBaseContract.Message.Cancelled> { cancel() }
        setEffect {
            OtpContract.Effect.GoToPhoneVerification(token, phoneNumber, type, allowPhoneEditing)
        }
    }

    /** Ends the flow unverified for [userId]'s sign-in. */
    private fun cancel() {
        stateManager.clear()
        messageQueue.trySend(OtpContract.Message.OtpCancelled)
        setEffect { OtpContract.Effect.GoBack }
    }
}
