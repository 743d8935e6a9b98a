/*
 * Starts a phone-change code session when built and sends the code when asked. The number comes
 * from the constructor, and the code-sending state comes from the protected action state manager.
 * The mode starts at the state's default, and SwitchMode toggles it. sendCode reads the number and
 * mode from the state at the moment of sending, so a switch made before tapping Send takes effect.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.number

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Sends a one-time code to [phoneNumber] for the phone change, by text message or voice call; once
 * sent, [PhoneNumberVerificationContract.Message.CodeSent] goes out on the message queue. The code
 * session runs with the signed-in user's token; without a user the screen closes.
 */
internal class PhoneNumberVerificationViewModel(
    private val phoneNumber: AXSAccountPhoneNumber,
    private val protectedActionStateManager: ProtectedActionStateManager,
    private val profileManager: ProfileManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<PhoneNumberVerificationContract.State, PhoneNumberVerificationContract.Event, PhoneNumberVerificationContract.Effect>() {

    init {
        val profile = profileManager.profile
        // Without a profile no session starts and dataReady is not set here, so the screen only
        // receives Close.
        if (profile == null) {
            setEffect { PhoneNumberVerificationContract.Effect.Close }
        } else {
            // The session must exist before sendCode runs, which is why the send button waits on
            // dataReady set on the next line.
            protectedActionStateManager.startSession(AXSOtpType.PhoneChange, profile.token)
            setState { copy(dataReady = true) }
        }
    }

    /**
     * codeSendingState is the manager's own flow, so the screen follows the manager's sending
     * progress directly.
     */
    override fun createInitialState() = PhoneNumberVerificationContract.State(
        number = OtpBaseContract.PhoneNumber(
            number = phoneNumber.number,
            countryCode = phoneNumber.countryCode,
            id = phoneNumber.id,
        ),
        codeSendingState = protectedActionStateManager.codeSendingState,
    )

    override fun handleEvent(event: PhoneNumberVerificationContract.Event) {
        super.handleEvent(event)
        when (event) {
            PhoneNumberVerificationContract.Event.SendCode -> sendCode()
            PhoneNumberVerificationContract.Event.SwitchMode -> setState {
                // TextMessage switches to VoiceCall; any other mode switches to TextMessage.
                copy(selectedMode = if (selectedMode == AXSOtpMode.TextMessage) AXSOtpMode.VoiceCall else AXSOtpMode.TextMessage)
            }
        }
    }

    private fun sendCode() {
        // No flow is given to the loader here. Success sends CodeSent on the queue, and any
        // failure emits ShowError.
        asyncLoader.load(
            scope = viewModelScope,
            data = { protectedActionStateManager.sendCode(currentState.number, currentState.selectedMode).execute() },
            onLoadingFinished = { result ->
                if (result.isSuccess) {
                    messageQueue.send(PhoneNumberVerificationContract.Message.CodeSent)
                } else {
                    setEffect { PhoneNumberVerificationContract.Effect.ShowError }
                }
            },
        )
    }
}
