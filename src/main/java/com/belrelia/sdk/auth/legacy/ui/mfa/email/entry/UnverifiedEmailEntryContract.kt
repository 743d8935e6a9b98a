package com.belrelia.sdk.auth.legacy.ui.mfa.email.entry

import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The step of a sign-in whose email is not verified: sends the first verification mail, then
 * hands over to the unverified email screen.
 */
internal object UnverifiedEmailEntryContract {

    data class State(
        val email: String = "",
        val isLoading: Boolean = false,
        val error: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        object SendEmail : Event()
        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        data class OpenUnverifiedEmail(val email: String, val token: String, val emailSent: Boolean) : Effect()
    }
}
