package com.belrelia.sdk.auth.ui.partner

import com.belrelia.sdk.auth.state.LoginUrlData
import com.belrelia.sdk.auth.state.SignInResult
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * Signing in from a partner's page: the login page is shown until it redirects back with a code.
 */
object PartnerLogInContract {

    data class State(
        val loginUrl: LoginUrlData? = null,
        val isLoading: Boolean = false,
        val error: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        data class UrlRequested(val url: String) : Event()

        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()

        data class SignedIn(val result: SignInResult) : Effect()
    }
}
