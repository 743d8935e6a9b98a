/*
 * Returns the same protected-action manager on every call, whatever the value of isForLogin.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

internal class OtpManagerNonFlaggedProvider(
    private val impl: ProtectedActionStateManager
) : OtpManagerProvider {

    override fun invoke(isForLogin: Boolean): OtpStateManager {
        return impl
    }
}
