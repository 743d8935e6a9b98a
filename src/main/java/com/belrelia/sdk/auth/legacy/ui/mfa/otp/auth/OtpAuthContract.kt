package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.base.UIEffect

/**
 * Entry of the one-time code step of a sign-in: the phone step, then the code step, of the auth
 * plugin's code flow, run on the sign-in's session.
 */
internal object OtpAuthContract {

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class GoToPhoneVerification(val phone: AXSAccountPhoneNumber?) : Effect()
        object GoToCodeVerification : Effect()
        /** The code was accepted; with a [token] the device is now trusted and the user signed in. */
        data class Passed(val cookie: String, val token: AXSAccessToken?) : Effect()
    }
}
