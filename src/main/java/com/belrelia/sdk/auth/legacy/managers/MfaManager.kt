package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * One-time codes of a sign-in whose device the server does not recognize yet; the calls run on
 * the session's temporary token.
 */
internal class MfaManager(private val authRepository: AuthRepository) {

    fun requestOtp(
        phone: String,
        mode: AXSOtpMode,
        countryCode: Int?,
        phoneId: String?,
        session: AuthSession,
    ): AXSPendingResult<AXSRequestOtpResponse> = AXSPendingResult {
        authRepository.requestOtp(
            token = session.token,
            countryCode = countryCode?.toString() ?: "",
            phone = phone,
            method = mode.code,
            phoneId = phoneId ?: "",
        ).map { AXSRequestOtpResponse(it.numberOfRequests, it.mfaToken) }
    }

    /**
     * A code the server accepts without a verification cookie counts as rejected.
     */
    fun submitVerificationCode(
        code: String,
        type: AXSOtpType,
        session: AuthSession,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = AXSPendingResult {
        authRepository.verifyOtp(session.token, code, type.code, mfaToken).mapCatching { response ->
            AXSVerifyOtpResponse(
                response.cookie ?: throw IllegalStateException("The code was not accepted"),
                response.token,
            )
        }
    }
}
