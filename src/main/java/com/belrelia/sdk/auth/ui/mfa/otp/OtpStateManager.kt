/*
 * Operations for driving an OTP flow: send a code, resend it to the stored number, submit the
 * entered code, and reset everything with clear. Resend availability is exposed as a flow, which
 * updateResendState recomputes, publishes and also returns.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.flow.StateFlow

internal interface OtpStateManager {
    fun sendCode(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode
    ): AXSPendingResult<AXSRequestOtpResponse>

    fun submitCode(code: String): AXSPendingResult<AXSVerifyOtpResponse>

    fun clear()

    fun resendCode(): AXSPendingResult<AXSRequestOtpResponse>

    val codeSendingState: StateFlow<OtpBaseContract.CodeSendingState>

    val phoneData: OtpBaseContract.PhoneNumberData?

    fun updateResendState(): OtpBaseContract.CodeSendingState
}
