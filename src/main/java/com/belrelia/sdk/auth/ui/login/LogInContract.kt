package com.belrelia.sdk.auth.ui.login

import com.belrelia.sdk.auth.state.LoginUrlData
import com.belrelia.sdk.auth.state.SignInResult
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The web login: the login page is shown in a web view until it redirects back with a code.
 */
object LogInContract {

    /** The page to show, whether the code is being exchanged, and the last failure's text. */
    data class State(
        val loginUrl: LoginUrlData? = null,
        val isLoading: Boolean = false,
        val error: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        /** The web view is about to open [url]; the redirect url ends the login. */
        data class UrlRequested(val url: String) : Event()

        /** Opens a new login page, e.g. after a failure. */
        object Retry : Event()

        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        object GoBack : Effect()

        /** The login finished; the screen closes the login flow. */
        data class SignedIn(val result: SignInResult) : Effect()
    }

    sealed class Message : UIMessage {
        /** Sent to the host app when a user signed in through the login page. */
        data class SignedIn(val result: SignInResult) : Message()

        object Cancelled : Message()
    }
}
