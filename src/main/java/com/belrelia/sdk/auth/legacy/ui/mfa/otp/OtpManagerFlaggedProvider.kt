package com.belrelia.sdk.auth.legacy.ui.mfa.otp

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager

/**
 * Picks the OTP manager by the isForLogin flag: a sign-in's code runs on the sign-in session, a
 * protected action's on the signed-in user's token, even before that user's profile is loaded.
 */
internal class OtpManagerFlaggedProvider(
    private val authStateManager: OtpAuthStateManager,
    private val protectedActionStateManager: ProtectedActionStateManager,
    private val profileManager: ProfileManager,
) : OtpManagerProvider {

    override fun invoke(isForLogin: Boolean): OtpStateManager =
        if (isForLogin) authStateManager else protectedActionStateManager
}
