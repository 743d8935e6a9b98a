/*
 * Validates an email address and asks the backend for its verification status. Screen state is
 * published as a StateFlow and one-shot navigation as a SharedFlow. The UI calls onAction.
 * verifyEmail checks the format and the domain, sets loading and calls checkEmail. It then either
 * emits an event through sendEvent or stores an error through setError, and both of these clear
 * the loading flag. The allowed-domain list is loaded once in the background at construction.
 */
package app.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.EmailApi
import app.auth.NotExist
import app.auth.Pending
import app.auth.Verified
import com.synotec.source.axs.exception.AxsApiException
import com.synotec.source.axs.exception.AxsException
import com.synotec.source.axs.exception.AxsNoInternetException
import dispatch.DispatcherProvider as AppSettings
import core.ListLoader
import events.EmailVerificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import axs.AxsManager
import timber.log.Timber
import android.util.Patterns
import app.verification.EmailError as EmailVerificationError

class EmailViewModel(
    private val dataSource: AppSettings,
    private val api: EmailApi,
    private val axsManager: AxsManager,
    loader: ListLoader
) : ViewModel() {

    /**
     * Starts with loading off and no error.
     */
    private val uiStateFlow = MutableStateFlow(EmailVerificationState(false, null))
    val uiState: StateFlow<EmailVerificationState> = uiStateFlow.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until each current collector has taken the event,
     * and an event sent while nothing collects is dropped.
     */
    private val eventChannel =
        MutableSharedFlow<VerificationEventMarker>()
    public val events: SharedFlow<VerificationEventMarker> =
        eventChannel.asSharedFlow()

    /**
     * Written once by the init load and read by verifyEmail on an IO thread; until that load
     * finishes the list is empty, so any domain passes.
     */
    private var allowedDomains: List<String> = emptyList()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            allowedDomains = loader.load()
        }
    }

    /**
     * Emits before updating state, so the loading flag clears only after collectors have received
     * the event.
     */
    private suspend fun sendEvent(event: VerificationEventMarker) {
        eventChannel.emit(event)
        uiStateFlow.update { currentState ->
            currentState.copy(isLoading = false, error = null)
        }
    }

    private fun setError(error: EmailVerificationError?) {
        uiStateFlow.update { it.copy(isLoading = false, error = error) }
    }

    fun onAction(event: EmailVerificationEvent) { when (event) {
        is VerifyEmail         -> verifyEmail(event.email)
        // Clears only the error and leaves isLoading unchanged.
        EmailVerificationSignal.DismissError -> uiStateFlow.update { it.copy(error = null) }
        EmailVerificationSignal.ToLanding -> toLandingPage()
        EmailVerificationSignal.ToSignup -> toSignupPage()
    } }

    private fun verifyEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty domain list accepts every domain
            if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || (allowedDomains.isNotEmpty() && !allowedDomains.contains(
                    email.substringAfterLast('@').uppercase()
                ))
            ) return@launch uiStateFlow.update { it.copy(error = EmailVerificationError.INVALID_EMAIL) }
            uiStateFlow.update { it.copy(isLoading = true, error = null) }
            try {
                // Pending leads to code entry for the same address, Verified opens tickets, and
                // NotExist becomes an error shown on this screen.
                when (api.checkEmail(email)) {
                    is Pending -> sendEvent(VerifyCode(email))
                    Verified -> sendEvent(VerificationEventType.OpenMyTickets)
                    NotExist -> setError(EmailVerificationError.NOT_EXIST)
                }
            } catch (e: AxsNoInternetException) {
                Timber.e(e)
                setError(EmailVerificationError.NO_INTERNET)
            } catch (e: AxsApiException) {
                Timber.e(e)
                setError(EmailVerificationError.API_ERROR)
            } catch (e: AxsException) {
                Timber.e(e)
                setError(EmailVerificationError.UNKNOWN)
            }
        }
    }

    private fun toSignupPage() {
        viewModelScope.launch(Dispatchers.Main) { eventChannel.emit(VerificationEventType.OpenSignUp) }
    }

    /**
     * Emits NavigateBack only when a session exists; otherwise the action has no effect.
     */
    private fun toLandingPage() {
        viewModelScope.launch(Dispatchers.Default) {
            if (axsManager.isLoggedIn()) eventChannel.emit(VerificationEventType.NavigateBack)
        }
    }
}
