/*
 * Holds one login url at a time, made when the view model is created and again on each Retry. The
 * screen asks shouldLoad and reports each url; only a url starting with the redirect ends the
 * page, and its code is exchanged once, guarded by isLoading. Success informs the host app and
 * closes the screen; failure is shown as error text.
 */
package com.belrelia.sdk.auth.ui.login

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Drives the web login: makes the login page url (with a new PKCE challenge), watches the urls
 * the web view opens, and when the page redirects back exchanges the code for the user's tokens.
 */
internal class LogInViewModel(
    private val authManager: AuthManager,
    private val messageQueue: MessageQueue,
    private val analytics: AuthAnalytics,
    private val urlManager: UrlManager,
) : BaseViewModel<LogInContract.State, LogInContract.Event, LogInContract.Effect>() {

    override fun createInitialState(): LogInContract.State =
        LogInContract.State(loginUrl = authManager.getLoginUrl())

    override fun handleEvent(event: LogInContract.Event) {
        when (event) {
            is LogInContract.Event.UrlRequested -> onUrlRequested(event.url)
            // Retry replaces the url and clears error and loading, which brings the web view back
            // with the new page.
            LogInContract.Event.Retry -> setState { copy(loginUrl = authManager.getLoginUrl(), error = null, isLoading = false) }
            LogInContract.Event.Cancel -> {
                messageQueue.trySend(LogInContract.Message.Cancelled)
                setEffect { LogInContract.Effect.GoBack }
            }
        }
    }

    /** Whether the web view should leave [url] to the login page (false once it is the redirect). */
    fun shouldLoad(url: String): Boolean {
        val redirect = currentState.loginUrl?.redirectUrl ?: return true
        return !url.startsWith(redirect)
    }

    private fun onUrlRequested(url: String) {
        val redirect = currentState.loginUrl?.redirectUrl ?: return
        // The isLoading check keeps a repeated report of the redirect from exchanging the code
        // twice.
        if (!url.startsWith(redirect) || currentState.isLoading) return
        val uri = urlManager.parse(url)
        val code = urlManager.getQueryParameter(uri, PARAM_CODE)
        if (code == null) {
            setState { copy(error = urlManager.getQueryParameter(uri, PARAM_ERROR) ?: url) }
            return
        }
        loginWithCode(code)
    }

    private fun loginWithCode(code: String) {
        // Loading is set before the launch, so a redirect reported meanwhile is ignored.
        setState { copy(isLoading = true, error = null) }
        viewModelScope.launch {
            authManager.loginWithCode(code).execute()
                .onSuccess { result ->
                    setState { copy(isLoading = false) }
                    messageQueue.send(LogInContract.Message.SignedIn(result))
                    setEffect { LogInContract.Effect.SignedIn(result) }
                }
                .onFailure { error ->
                    analytics.signInFailed(error)
                    // An exception without a message shows its class name, such as IOException.
                    setState { copy(isLoading = false, error = error.message ?: error.javaClass.simpleName) }
                }
        }
    }

    private companion object {
        const val PARAM_CODE = "code"
        const val PARAM_ERROR = "error"
    }
}
