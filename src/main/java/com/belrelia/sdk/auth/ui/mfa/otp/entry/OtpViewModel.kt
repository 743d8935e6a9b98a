package com.belrelia.sdk.auth.ui.mfa.otp.entry

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseStatelessViewModel
import com.belrelia.sdk.ui.base.UIEvent

/**
 * Entry of the one-time code flow: starts a code session for the signed-in user and sends the
 * user to the phone step; once a code was sent it moves on to the code step, and it reports the
 * passed or cancelled verification to the screen that started the flow. Without a signed-in user
 * there is nothing to protect, and the flow is cancelled at once.
 */
internal class OtpViewModel(
    private val type: AXSOtpType,
    private val allowPhoneEditing: Boolean,
    private val profileManager: ProfileManager,
    private val stateManager: ProtectedActionStateManager,
    private val messageQueue: MessageQueue,
    private val authManager: AuthManager,
) : BaseStatelessViewModel<UIEvent, OtpContract.Effect>() {

    init {
        start()
    }

    private fun start() {
        val profile = profileManager.profile
        if (profile == null) {
            cancel()
            return
        }
        stateManager.startSession(type, profile.token)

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
            OtpContract.Effect.GoToPhoneVerification(
                token = profile.token,
                phone = profile.phoneNumber,
                type = type,
                allowPhoneEditing = allowPhoneEditing,
            )
        }
    }

    /**
     * Ends the flow unverified; a sign-in that asked for a code is not finished without one, so
     * the user is signed out then.
     */
    private fun cancel() {
        if (type == AXSOtpType.Login && profileManager.profile != null) {
            authManager.signOut(AXSSignOutMethod.MFA)
        }
        stateManager.clear()
        messageQueue.trySend(OtpContract.Message.OtpCancelled)
        setEffect { OtpContract.Effect.GoBack }
    }

    /** The phone step this flow opens for [token] and [phone] (r13disp). */
    internal fun phoneVerificationEffect(token: AXSAccessToken, phone: AXSAccountPhoneNumber?) = OtpContract.Effect.GoToPhoneVerification(
        token = token,
        phone = phone,
        type = type,
        allowPhoneEditing = allowPhoneEditing,
    )
}
