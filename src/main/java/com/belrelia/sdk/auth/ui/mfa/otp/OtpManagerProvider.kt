/*
 * Supplies an OtpStateManager, given whether the flow is for login.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

internal interface OtpManagerProvider {
    operator fun invoke(isForLogin: Boolean): OtpStateManager
}
