/*
 * Keeps a code-verification screen state and a stream of one-off markers, and turns view actions
 * into work launched in viewModelScope on the IO or Default dispatcher. Every state write goes
 * through a compareAndSet loop on the state flow. Item loading from the source starts once, at
 * construction.
 */
package app.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import axs.AxsManager
import dispatch.DispatcherProvider as AppSettings
import core.ListLoader as EmailVerificationSource
import base.ViewAction
import app.verification.VerificationEventMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmailVerificationViewModel2(
    val dispatcherProvider: AppSettings,
    val authRepository: AuthRepository,
    val axsManager: AxsManager,
    source: EmailVerificationSource
) : ViewModel() {
    /**
     * Starts not loading, with no error.
     */
    val uiState = MutableStateFlow(CodeVerificationState(false, null))
    val uiStateFlow: StateFlow<CodeVerificationState> = uiState.asStateFlow()

    val actions = MutableSharedFlow<MarkerValue>()
    val actionsFlow: SharedFlow<MarkerValue> = actions.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO, block = { fetchItems(source) })
    }

    suspend fun submitInput(action: MarkerValue) {
        // With no replay or buffer, emit suspends until every current collector takes the marker,
        // and the marker is dropped when none collects; the state reset waits for that.
        actions.emit(action)
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, CodeVerificationState(false, null))) break
        }
    }

    fun setError(error: CodeVerificationError?) {
        var current: CodeVerificationState
        do {
            current = uiState.value
        } while (!uiState.compareAndSet(current, CodeVerificationState(false, error)))
    }

    fun onAction(event: ViewAction) {
        when (event) {
            EmailEventSignal.ClearError -> {
                while (true) {
                    val value = uiState.value
                    // Copying keeps isLoading and clears only errorType; retrying on a failed
                    // compareAndSet avoids writing back fields that another update has just
                    // changed.
                    if (uiState.compareAndSet(value, value.copy(errorType = null))) break
                }
            }
            is ResendCodeAction -> {
                viewModelScope.launch(Dispatchers.IO, block = { resendCode(event.email) })
            }
            is VerifyCodeAction -> {
                // A null email reaches verifyCode as an empty string.
                viewModelScope.launch(Dispatchers.IO, block = { verifyCode(event.email.orEmpty(), event.code) })
            }
            EmailEventSignal.CheckAndNavigate -> {
                viewModelScope.launch(Dispatchers.Default, block = { navigateAfterCheck() })
            }
        }
    }
}
