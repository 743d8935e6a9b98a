package com.belrelia.sdk.auth.legacy.ui.mfa.otp

import com.belrelia.sdk.auth.legacy.managers.MfaManager
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider

/**
 * OTP state manager of a sign-in that needs a code: the requests run on the sign-in's
 * [AuthSession] (its temporary token), since no user is signed in yet.
 */
internal class OtpAuthStateManager(
    private val mfaManager: MfaManager,
    timeProvider: TimeProvider,
) : OtpBaseStateManager<AuthSession>(timeProvider) {

    override val phoneData: OtpBaseContract.PhoneNumberData?
        get() = currentState.phoneData

    fun startSession(session: AuthSession) {
        // Clearing first drops the phone data and code state of an earlier sign-in.
        clear()
        setState { copy(activeSession = session) }
    }

    override fun requestOtp(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode,
        session: AuthSession
    ): AXSPendingResult<AXSRequestOtpResponse> = mfaManager.requestOtp(
        phone = phoneNumber.number,
        mode = mode,
        countryCode = phoneNumber.countryCode,
        phoneId = phoneNumber.id,
        session = session,
    )

    override fun submitVerificationCode(
        code: String,
        session: AuthSession
    ): AXSPendingResult<AXSVerifyOtpResponse> = mfaManager.submitVerificationCode(
        code = code,
        type = AXSOtpType.Login,
        session = session,
        mfaToken = currentState.phoneData?.mfaToken,
    )
}
