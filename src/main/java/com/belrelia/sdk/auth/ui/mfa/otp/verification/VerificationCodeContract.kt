package com.belrelia.sdk.auth.ui.mfa.otp.verification

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The code step of the one-time code flow: the code the user types, and resending it.
 */
object VerificationCodeContract {

    data class State(
        val code: String = "",
        val phoneData: OtpBaseContract.PhoneNumberData? = null,
        val codeSendingState: StateFlow<OtpBaseContract.CodeSendingState> =
            MutableStateFlow(OtpBaseContract.CodeSendingState.Available),
        val isLoading: Boolean = false,
        val codeInvalid: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        data class SetCode(val code: String) : Event()
        object Submit : Event()
        object Resend : Event()
        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class ShowError(val e: Throwable) : Effect()
    }

    sealed class Message : UIMessage {
        /** The code was accepted: the verification [cookie] and the renewed tokens, if any. */
        data class VerificationCodeConfirmed(val cookie: String, val token: AXSAccessToken?) : Message()
    }
}
