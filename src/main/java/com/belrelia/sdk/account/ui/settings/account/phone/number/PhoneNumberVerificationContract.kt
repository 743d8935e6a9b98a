/*
 * Declares the state, user events, one-shot effects and messages shared by the phone number
 * verification view model and its screen. The state holds the number, a readiness flag and the
 * selected OTP mode, which starts as text message.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.number

import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object PhoneNumberVerificationContract {

    data class State(
        val number: OtpBaseContract.PhoneNumber,
        val dataReady: Boolean = false,
        val selectedMode: AXSOtpMode = AXSOtpMode.TextMessage,
        val codeSendingState: StateFlow<OtpBaseContract.CodeSendingState> =
            MutableStateFlow(OtpBaseContract.CodeSendingState.Available)
    ) : UIState

    sealed class Event : UIEvent {
        object SendCode : Event()
        object SwitchMode : Event()
    }


    enum class Effect : UIEffect {
        Close,
        ShowError
    }

    enum class Message : UIMessage {
        CodeSent
    }
}
