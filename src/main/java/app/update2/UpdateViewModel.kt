/*
 * Turns update-dialog events into UpdateUiState values exposed through a read-only StateFlow.
 * CHECK_FOR_UPDATE and StartUpdate launch the check and launch coroutines on viewModelScope, which
 * read this model's public fields and report back through updateState or onUpdateFlowClosed;
 * DISMISS and activity results change state here directly, each time by copying the current value.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateManager as e_2
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update2.UpdateInfoStore as ApiClient
import app.ads.config.AdSettingsChecker
import app.update.ActivityResultUpdate
import app.update.StartUpdate
import app.update.UpdateDialogEvent
import app.update.UpdateEvent
import app.update.UpdateUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.ErrorReporter
import usecase.GetAppUpdateInfoUseCase

class UpdateViewModel(
    val appUpdateManager: e_2,
    val preferences: AdSettingsChecker,
    val updateFlowHandler: ApiClient,
    val getAppUpdateInfoUseCase: GetAppUpdateInfoUseCase,
) : ViewModel() {
    val mutableState = MutableStateFlow(UpdateUiState(false, false, false, false))
    val state: StateFlow<UpdateUiState> = mutableState.asStateFlow()

    fun onEvent(event: UpdateEvent) {
        // The two dialog events are matched by equality before the when, which handles the
        // remaining events by type; any other event throws NoWhenBranchMatchedException.
        if (event == UpdateDialogEvent.CHECK_FOR_UPDATE) {
            viewModelScope.launch { updateCheckCoroutine(this@UpdateViewModel) }
            return
        }
        if (event == UpdateDialogEvent.DISMISS) {
            // When an update is required, DISMISS returns without any state change.
            if (!preferences.isUpdateRequired()) {
                ErrorReporter.log("Update dialog dismissed!")
                updateState(
                    UpdateUiState.copyWith(
                        mutableState.value,
                        false,
                        false,
                        13
                    )
                )
                return
            }
            return
        }

        when (event) {
            is StartUpdate -> {
                // A null launcher makes the launch coroutine report the flow closed without
                // starting anything.
                viewModelScope.launch { updateLaunchCoroutine(this@UpdateViewModel, event.launcher) }
                return
            }

            is ActivityResultUpdate -> {
                val resultCode = event.activityResult.resultCode
                // RESULT_OK leads to the same state copy as a dismissal; RESULT_CANCELED and every
                // other code both close the flow and differ only in the log line.
                if (resultCode != Activity.RESULT_OK) {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        ErrorReporter.log("Update flow failed with resultCode:$resultCode")
                        onUpdateFlowClosed()
                    } else {
                        ErrorReporter.log("User cancelled Update flow!")
                        onUpdateFlowClosed()
                    }
                } else {
                    ErrorReporter.log("Update flow completed!")
                    updateState(
                        UpdateUiState.copyWith(
                            mutableState.value,
                            false,
                            false,
                            13,
                        ),
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * isUpdateRequired is read at call time, so a flow closed while an update is required passes
     * true into the copy.
     */
    fun onUpdateFlowClosed() {
        updateState(
            UpdateUiState.copyWith(
                mutableState.value,
                preferences.isUpdateRequired(),
                false,
                9,
            ),
        )
    }

    fun updateState(newState: UpdateUiState) {
        // The lambda ignores the previous value, so this sets the state outright; StateFlow skips
        // emitting when the new state equals the current one.
        mutableState.update { newState }
    }

}
