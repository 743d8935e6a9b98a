package com.belrelia.sdk.auth.api

import com.belrelia.sdk.api.AXSOtpError
import com.belrelia.sdk.auth.models.AXSOtpType

/**
 * Tells from a failed call whether the action is protected by a one-time code, and which kind of
 * code the user has to pass before the call is tried again.
 */
internal class ProtectedActionHandler {

    /** The one-time code the failed call asks for, or null when it failed for another reason. */
    fun requiredOtp(error: Throwable?): AXSOtpType? {
        val otpError = error as? AXSOtpError ?: return null
        return when {
            otpError.otpSessionTokenRequired -> AXSOtpType.Login
            otpError.otpProtectionTokenRequired || otpError.otpRequired -> AXSOtpType.AuthAction
            else -> null
        }
    }

    /** Whether the failed call needs a one-time code. */
    fun isOtpRequired(error: Throwable?): Boolean = requiredOtp(error) != null
}
