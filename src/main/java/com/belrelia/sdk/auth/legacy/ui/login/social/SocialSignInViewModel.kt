/*
 * Holds the state for the social sign-in screen, while subclasses supply url, redirectUrl and what
 * to do with the captured redirect. A ProcessRedirectUri event launches a coroutine in
 * viewModelScope that awaits handleUri and then emits GoBack, so the screen closes only after
 * handling finishes.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInContract.Effect
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInContract.Event
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

internal abstract class SocialSignInViewModel : BaseViewModel<State, Event, Effect>() {
    abstract val url: String
    abstract val redirectUrl: String
    override fun createInitialState(): State = State(
        url = url,
        redirectUrl = redirectUrl
    )

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.ProcessRedirectUri -> viewModelScope.launch {
                handleUri(event.uri)
                // If handleUri throws, this line is not reached and no GoBack is emitted.
                setEffect { Effect.GoBack }
            }
        }
    }

    abstract suspend fun handleUri(uri: Uri)
}
