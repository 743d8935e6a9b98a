/*
 * Runs the phone-number change flow as a chain of navigation effects. It starts at email
 * verification, then reacts to messages on the shared queue: a verified email leads to phone
 * entry, a sent code leads to code entry, and a confirmed code or a cancellation leads back. On
 * confirmation it sends the code's cookie on the same queue as PhoneNumberConfirmed. The listener
 * is registered before the first effect, so it is already listening when the email screen replies.
 */
package com.belrelia.sdk.account.ui.settings.account.phone

import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationContract
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationContract
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

internal class ChangePhoneNumberViewModel(
    private val phone: AXSAccountPhoneNumber,
    private val messageQueue: MessageQueue,
) : BaseViewModel<UIState, UIEvent, ChangePhoneNumberContract.Effect>() {

    init {
        // The when is a statement with no else branch, so messages of any other type are ignored.
        messageQueue.listenAll { message ->
            when (message) {
                // The same phone object is handed to each step of the flow.
                EmailVerificationContract.Message.EmailVerified ->
                    setEffect { ChangePhoneNumberContract.Effect.GoToPhoneVerification(phone) }

                PhoneNumberVerificationContract.Message.CodeSent ->
                    setEffect { ChangePhoneNumberContract.Effect.GoToCodeVerification(phone) }

                is VerificationCodeContract.Message.VerificationCodeConfirmed -> {
                    setEffect { ChangePhoneNumberContract.Effect.GoBack }
                    messageQueue.send(
                        ChangePhoneNumberContract.Message.PhoneNumberConfirmed(
                            message.cookie
                        )
                    )
                }

                // A cancellation from any OTP step closes the flow like a confirmation does, but
                // it sends no message.
                OtpBaseContract.Message.Cancelled ->
                    setEffect { ChangePhoneNumberContract.Effect.GoBack }
            }
        }

        setEffect { ChangePhoneNumberContract.Effect.GoToEmailVerification(phone) }
    }

    /**
     * This screen keeps no state of its own, so its initial state is an empty anonymous UIState.
     */
    override fun createInitialState(): UIState = object : UIState {}
}
