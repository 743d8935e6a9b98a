package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * One-time codes of the signed-in user: sends a code to a phone and checks the code the user
 * entered.
 */
internal class MfaManager(private val authRepository: AuthRepository) {

    /** Sends a code by [mode] to [phone]; a missing country code is sent empty. */
    fun requestOtp(
        phone: String,
        mode: AXSOtpMode,
        countryCode: Int?,
        phoneId: String?,
        accessToken: AXSAccessToken,
    ): AXSPendingResult<AXSRequestOtpResponse> = authRepository.requestOtp(
        token = accessToken,
        phone = phone,
        countryCode = countryCode?.toString() ?: "",
        mode = mode,
        phoneId = phoneId ?: "",
    )

    fun submitVerificationCode(
        code: String,
        type: AXSOtpType,
        token: AXSAccessToken,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = authRepository.verifyOtp(token, code, type, mfaToken)
}
