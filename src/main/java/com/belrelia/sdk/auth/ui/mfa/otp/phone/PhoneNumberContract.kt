package com.belrelia.sdk.auth.ui.mfa.otp.phone

import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone step of the one-time code flow: the number a code goes to and how (text or call).
 */
object PhoneNumberContract {

    /** The number being typed, its country, and whether it has a valid length for that country. */
    data class InputState(
        val phoneNumber: String = "",
        val country: Country? = null,
        val numberValid: Boolean = false,
    )

    data class State(
        val selectedMode: AXSOtpMode = AXSOtpMode.TextMessage,
        val savedNumber: AXSAccountPhoneNumber? = null,
        val inputState: StateFlow<InputState> = MutableStateFlow(InputState()),
        val codeSendingState: StateFlow<OtpBaseContract.CodeSendingState> =
            MutableStateFlow(OtpBaseContract.CodeSendingState.Available),
        val phoneEditingEnabled: Boolean = false,
        val dataReady: Boolean = false,
        val featuredCountries: List<Country> = emptyList(),
    ) : UIState

    sealed class Event : UIEvent {
        data class SetPhoneNumber(val number: String) : Event()
        data class SetCountry(val country: Country) : Event()
        object SwitchMode : Event()
        object SendCode : Event()
        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class ShowError(val e: Throwable) : Effect()
    }
}
