/*
 * Runs the OTP flow for a user who is already signed in. startSession stores the OTP type and
 * access token as the active session. The base class then passes that session to requestOtp and
 * submitVerificationCode, which forward its token and type to MfaManager.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.managers.MfaManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider

internal class ProtectedActionStateManager(
    private val mfaManager: MfaManager,
    timeProvider: TimeProvider,
) : OtpBaseStateManager<OtpBaseContract.ActiveSessionData>(timeProvider) {

    override val phoneData: OtpBaseContract.PhoneNumberData?
        get() = state.value.phoneData

    /**
     * clear() runs first so that a new session does not inherit leftover state from an earlier
     * one. After that, only activeSession is set in the state.
     */
    fun startSession(type: AXSOtpType, token: AXSAccessToken) {
        clear()
        setState {
            copy(
                activeSession = OtpBaseContract.ActiveSessionData(
                    type = type,
                    token = token
                )
            )
        }
    }

    /**
     * The phone's number, country code and id go to MfaManager unchanged, together with the
     * session's access token.
     */
    override fun requestOtp(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode,
        session: OtpBaseContract.ActiveSessionData
    ): AXSPendingResult<AXSRequestOtpResponse> = mfaManager.requestOtp(
        phone = phoneNumber.number,
        mode = mode,
        countryCode = phoneNumber.countryCode,
        phoneId = phoneNumber.id,
        accessToken = session.token,
    )

    /**
     * The mfaToken is read from the phone data in the current state. If no phone data is stored
     * yet, null is passed along with the session's type and token.
     */
    override fun submitVerificationCode(
        code: String,
        session: OtpBaseContract.ActiveSessionData
    ): AXSPendingResult<AXSVerifyOtpResponse> = mfaManager.submitVerificationCode(
        code = code,
        type = session.type,
        token = session.token,
        mfaToken = currentState.phoneData?.mfaToken,
    )
}
