/*
 * Declares the messages the OTP entry flow sends back to its caller and the navigation effects its
 * view model emits for OtpScreen to handle.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.entry

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect

internal object OtpContract {

    sealed class Message : UIMessage {
        /**
         * On success, cookie is always given, but token may be null.
         */
        data class OtpPassed(val cookie: String, val token: AXSAccessToken?) : Message()
        object OtpCancelled : Message()
    }

    sealed class Effect : UIEffect {

        object GoBack : Effect()

        object GoToCodeVerification : Effect()

        data class GoToPhoneVerification(
            val token: AXSAccessToken,
            val phone: AXSAccountPhoneNumber?,
            val type: AXSOtpType,
            val allowPhoneEditing: Boolean,
        ) : Effect()
    }
}
