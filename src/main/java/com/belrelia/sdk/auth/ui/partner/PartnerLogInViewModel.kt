/*
 * Watches the urls that the partner login page requests. Only a url starting with the redirect url
 * from authManager.getLoginUrl() is acted on: its code query parameter is exchanged through
 * loginWithCode, and the outcome becomes a SignedIn effect or a message in state.error.
 */
package com.belrelia.sdk.auth.ui.partner

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The partner login: the same login page as the web login, opened from a partner's flow; a
 * finished login only closes the partner's screen.
 */
internal class PartnerLogInViewModel(
    private val authManager: AuthManager,
) : BaseViewModel<PartnerLogInContract.State, PartnerLogInContract.Event, PartnerLogInContract.Effect>() {

    override fun createInitialState(): PartnerLogInContract.State =
        PartnerLogInContract.State(loginUrl = authManager.getLoginUrl())

    override fun handleEvent(event: PartnerLogInContract.Event) {
        when (event) {
            is PartnerLogInContract.Event.UrlRequested -> onUrlRequested(event.url)
            PartnerLogInContract.Event.Cancel -> setEffect { PartnerLogInContract.Effect.GoBack }
        }
    }

    private fun onUrlRequested(url: String) {
        // Without login url data, every requested url is ignored.
        val redirect = currentState.loginUrl?.redirectUrl ?: return
        if (!url.startsWith(redirect) || currentState.isLoading) return
        // A redirect without a code stores the whole url as the error. Once isLoading is set
        // below, later redirects are ignored until the running exchange ends.
        val code = Uri.parse(url).getQueryParameter(PARAM_CODE)
            ?: return setState { copy(error = url) }
        setState { copy(isLoading = true, error = null) }
        viewModelScope.launch {
            // A failure without a message shows the exception's class name instead.
            authManager.loginWithCode(code).execute()
                .onSuccess { result ->
                    setState { copy(isLoading = false) }
                    setEffect { PartnerLogInContract.Effect.SignedIn(result) }
                }
                .onFailure { error ->
                    setState { copy(isLoading = false, error = error.message ?: error.javaClass.simpleName) }
                }
        }
    }

    private companion object {
        const val PARAM_CODE = "code"
    }
}
