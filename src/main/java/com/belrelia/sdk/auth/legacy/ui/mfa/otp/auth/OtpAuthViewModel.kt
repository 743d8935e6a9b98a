/*
 * Starts the code session for the sign-in and turns the state manager's updates into navigation
 * effects. A successfully sent code leads to the code step. A passed session yields `Passed` with
 * its cookie and token. The phone step is requested last.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.base.BaseStatelessViewModel
import com.belrelia.sdk.ui.base.UIEvent

/**
 * Starts the code session of the sign-in [session] and leads through the phone and code steps.
 */
internal class OtpAuthViewModel(
    private val session: AuthSession,
    private val stateManager: OtpAuthStateManager,
) : BaseStatelessViewModel<UIEvent, OtpAuthContract.Effect>() {

    init {
        // Runs before the listeners are attached, so state left over from an earlier sign-in is
        // dropped first.
        stateManager.startSession(session)
        stateManager.codeSendingResult.listen { result ->
            if (result is OtpBaseContract.CodeSendingResult.Success) {
                setEffect { OtpAuthContract.Effect.GoToCodeVerification }
            }
        }
        stateManager.session.listen { otpSession ->
            if (otpSession is OtpBaseContract.OtpSession.Passed) {
                setEffect { OtpAuthContract.Effect.Passed(otpSession.cookie, otpSession.mfaToken) }
            }
        }
        // A null phone number lets the screen open the phone step with editing allowed.
        setEffect { OtpAuthContract.Effect.GoToPhoneVerification(session.phoneNumber) }
    }

    fun cancel() {
        // Clears the code state only; unlike the profile entry, no cancel message is posted.
        stateManager.clear()
        setEffect { OtpAuthContract.Effect.GoBack }
    }
}
