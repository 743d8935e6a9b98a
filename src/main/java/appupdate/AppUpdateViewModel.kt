package appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.status.ErrorType
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.ErrorReporter

/**
 * Runs the content update for the main activity and reports its outcome in [uiState]: the
 * activity shows an error dialog or finishes on [AppUpdateUiState.error], and lets start-up
 * navigation go on once [AppUpdateUiState.isUpdated] is true.
 */
class AppUpdateViewModel(
    private val contentUpdater: ContentUpdater,
) : ViewModel() {
    private val state = MutableStateFlow(AppUpdateUiState())
    val uiState: StateFlow<AppUpdateUiState> = state.asStateFlow()

    fun onEvent(event: AppUpdateEvent) {
        when (event) {
            AppUpdateEvent.INITIAL_CHECK, AppUpdateEvent.RECHECK -> update()
            // Offline with stored content keeps the activity open: the stored content is shown.
            is AppUpdateEvent.ErrorHandled ->
                state.update { it.copy(error = null, isUpdated = it.isUpdated || event.stillActive) }
        }
    }

    /** A check while one is running is dropped; the running one reports for both. */
    private fun update() {
        if (state.value.isUpdating) return
        state.update { it.copy(isUpdating = true) }
        viewModelScope.launch {
            val error = try {
                contentUpdater()
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: AegNoInternetException) {
                ErrorType.OFFLINE
            } catch (e: AegNoDataException) {
                ErrorType.NO_DATA
            } catch (e: Exception) {
                ErrorReporter.report(e)
                ErrorType.UNKNOWN
            }
            state.update {
                it.copy(isUpdating = false, isUpdated = it.isUpdated || error == null, error = error)
            }
        }
    }
}
