package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.legacy.api.AuthRepository
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.auth.state.AuthManager as SdkAuthManager

/**
 * The native sign-in's side of the SDK's auth: hands the tokens of a finished sign-in to the SDK's
 * AuthManager (which loads and stores the profile and marks the user signed in), and runs the
 * account calls of the sign-in screens.
 */
internal class AuthManager(
    private val repository: AuthRepository,
    private val sdkAuthManager: SdkAuthManager,
) {

    fun signIn(token: AXSAccessToken, loginType: AXSLoginType): AXSPendingResult<AXSUserProfile> =
        AXSPendingResult {
            sdkAuthManager.signIn(token, loginType).execute().map { it.profile }
        }

    fun forgotPassword(email: String): AXSPendingResult<Boolean> = AXSPendingResult {
        repository.forgotPassword(email)
    }

    /**
     * Sends a new verification mail for the session's account; gives the number of mails sent.
     */
    fun sendVerificationEmail(session: AuthSession): AXSPendingResult<Int> = AXSPendingResult {
        repository.sendVerificationEmail(session.token)
    }
}
