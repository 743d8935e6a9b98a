package com.belrelia.sdk.auth.legacy.ui.mfa.email

import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The screen asking the user to verify the email address of the account before signing in.
 */
internal object UnverifiedEmailContract {

    data class State(
        val email: String = "",
        val supportUrl: String = "",
        val isLoading: Boolean = false,
        /** False while a mail went out less than the resend period ago. */
        val canResend: Boolean = true,
    ) : UIState

    sealed class Event : UIEvent {
        object ResendEmail : Event()
        object CheckStatus : Event()
        object DismissSuccessMessage : Event()
        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        object EmailSent : Effect()
        object EmailResent : Effect()
        /** The mail could not be sent; the banner offers the support page. */
        data class ShowError(val message: String?) : Effect()
        object HideMessage : Effect()
    }
}
