/*
 * Keeps the typed number and country in a private input flow that the state exposes read-only, and
 * recomputes validity on every change so dataReady follows it. Sending a code builds a digits-only
 * phone with the country's dialing code and the saved number's id, then asks otpManager with the
 * mode chosen on screen. The code-sending state comes straight from otpManager, so this screen
 * shows whatever that manager reports. Cancel posts Cancelled, which OtpViewModel listens for to
 * end the whole flow.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.managers.RegionProvider
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.utils.CountriesSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The phone step: prefilled with the number saved on the account (editable only when allowed),
 * sends a code by text or call through [otpManager]; a sent code goes back to the flow's entry,
 * which moves on to the code step.
 */
class PhoneNumberViewModel internal constructor(
    private val allowPhoneEditing: Boolean,
    private val savedNumber: AXSAccountPhoneNumber?,
    private val otpManager: OtpStateManager,
    private val regionProvider: RegionProvider,
    private val countriesSource: CountriesSource,
    private val messageQueue: MessageQueue,
) : BaseViewModel<PhoneNumberContract.State, PhoneNumberContract.Event, PhoneNumberContract.Effect>() {

    /**
     * createInitialState reads input, so input must be set before the state is first built.
     */
    private val input = MutableStateFlow(createInitialInput())

    override fun createInitialState(): PhoneNumberContract.State {
        // The current country is the only featured country.
        val current = regionProvider.currentCountry
        return PhoneNumberContract.State(
            savedNumber = savedNumber,
            inputState = input.asStateFlow(),
            codeSendingState = otpManager.codeSendingState,
            phoneEditingEnabled = allowPhoneEditing || savedNumber == null,
            dataReady = input.value.numberValid,
            featuredCountries = listOf(current),
        )
    }

    init {
        otpManager.updateResendState()
    }

    override fun handleEvent(event: PhoneNumberContract.Event) {
        when (event) {
            is PhoneNumberContract.Event.SetPhoneNumber -> updateInput(input.value.copy(phoneNumber = event.number))
            is PhoneNumberContract.Event.SetCountry -> updateInput(input.value.copy(country = event.country))
            // Toggles between the two modes: TextMessage becomes VoiceCall, and any other mode
            // becomes TextMessage.
            PhoneNumberContract.Event.SwitchMode -> setState {
                copy(selectedMode = if (selectedMode == AXSOtpMode.TextMessage) AXSOtpMode.VoiceCall else AXSOtpMode.TextMessage)
            }
            PhoneNumberContract.Event.SendCode -> sendCode()
            PhoneNumberContract.Event.Cancel -> {
                messageQueue.trySend(OtpBaseContract.Message.Cancelled)
                setEffect { PhoneNumberContract.Effect.GoBack }
            }
        }
    }

    /** The saved number in its country when there is one, else an empty number in the current country. */
    private fun createInitialInput(): PhoneNumberContract.InputState {
        // The first country whose phoneCode equals the saved countryCode wins; no saved number, or
        // no match, falls back to the current country.
        val country = savedNumber?.let { saved ->
            countriesSource.countries.firstOrNull { it.phoneCode == saved.countryCode }
        } ?: regionProvider.currentCountry
        val number = savedNumber?.number.orEmpty()
        return PhoneNumberContract.InputState(number, country, isValid(number, country))
    }

    private fun updateInput(value: PhoneNumberContract.InputState) {
        val updated = value.copy(numberValid = isValid(value.phoneNumber, value.country))
        input.value = updated
        setState { copy(dataReady = updated.numberValid) }
    }

    private fun isValid(number: String, country: Country?): Boolean {
        // Only digits count, so (555) 123-4567 counts 10 and is valid where the country's range is
        // 7 to 10; a null country is never valid.
        val digits = number.count(Char::isDigit)
        return country != null && digits in country.minLength..country.maxLength
    }

    private fun sendCode() {
        val value = input.value
        // Without a country or a valid number, the request does nothing.
        val country = value.country ?: return
        if (!value.numberValid) return
        // The saved number's id goes along only while the user kept that number.
        val phoneId = savedNumber?.takeIf { it.number == value.phoneNumber && it.countryCode == country.phoneCode }?.id
        // The number is sent as digits only, while the id check above compares the text as typed:
        // a saved 5551234 typed as 555 1234 is sent as 5551234 without the id.
        val phone = OtpBaseContract.PhoneNumber(
            number = value.phoneNumber.filter(Char::isDigit),
            countryCode = country.phoneCode,
            id = phoneId,
        )
        viewModelScope.launch {
            // The mode is read when the coroutine runs; success closes this step, and failure
            // shows the error.
            otpManager.sendCode(phone, currentState.selectedMode).execute()
                .onSuccess { setEffect { PhoneNumberContract.Effect.GoBack } }
                .onFailure { error -> setEffect { PhoneNumberContract.Effect.ShowError(error) } }
        }
    }
}
