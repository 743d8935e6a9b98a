package com.belrelia.sdk.auth.legacy.ui.verify

import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * An account that has to be verified before it can sign in natively: a mail with a verification
 * link goes to its address; after following it the user signs in again.
 */
internal object VerifyAccountContract {

    data class State(
        val email: String = "",
        val isLoading: Boolean = false,
        /** How many verification mails were sent so far; 0 until the first one went out. */
        val emailsSent: Int = 0,
        val error: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        object SendEmail : Event()
        object ReloadAccount : Event()
        object Close : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()
        object OpenLogIn : Effect()
    }
}
