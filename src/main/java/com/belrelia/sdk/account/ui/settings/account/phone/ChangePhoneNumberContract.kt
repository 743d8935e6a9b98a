package com.belrelia.sdk.account.ui.settings.account.phone

import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect

/**
 * The steps of changing the account's phone number: confirm by email, send a code to the phone,
 * check the code; then the confirmed change goes out on the message queue.
 */
internal object ChangePhoneNumberContract {

    sealed class Effect : UIEffect {
        data class GoToEmailVerification(val phone: AXSAccountPhoneNumber) : Effect()
        data class GoToPhoneVerification(val phone: AXSAccountPhoneNumber) : Effect()
        data class GoToCodeVerification(val phone: AXSAccountPhoneNumber) : Effect()
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        /** The code check passed; [cookie] proves it when the number is saved. */
        data class PhoneNumberConfirmed(val cookie: String) : Message()
    }
}
