/*
 * Waits, while the lifecycle owner is at least started, for the first update state that passes the
 * error filter, then reacts to its error type. OFFLINE shows an alert dialog and leaves the
 * activity running. NO_DATA and UNKNOWN log a message, show it as a long toast and finish the
 * activity. After any handled value the update view model gets an ErrorHandled event whose flag is
 * false once the activity has been finished. If the flow ends with no matching value, nothing is
 * shown and no event is sent.
 */
package app.main

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import logging.ErrorReporter
import app.status.ErrorType
import appupdate.AppUpdateEvent.ErrorHandled as UpdateEvent
import appupdate.AppUpdateUiState
import appupdate.AppUpdateViewModel as UpdateViewModel
import com.synotec.source.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

class ErrorDialogCollector(
    flow: StateFlow<AppUpdateUiState>,
    lifecycleOwner: LifecycleOwner,
    activity: MainActivity,
) {
    val flow: StateFlow<AppUpdateUiState> = flow
    val lifecycleOwner: LifecycleOwner = lifecycleOwner
    val activity: MainActivity = activity

    suspend fun run() {
        // Waits for the first matching error while the owner is at least started
        val flow = flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        val filtered = MappedStateFlow(flow, 1).filter(ErrorFilter(2, null))
        // firstOrNull suspends until one value passes and then stops collecting upstream, so this
        // runs at most once per run call; the early return skips the ErrorHandled event.
        val value = filtered.firstOrNull() as ErrorType? ?: return
        // Stays true only for OFFLINE; the other two branches finish the activity and clear it
        // before the event below reads it.
        var stillActive = true
        when (value) {
            ErrorType.OFFLINE -> {
                this.activity.alertDialogHelper
                    .show(
                        this.activity.getString(2132084159),
                        this.activity.getString(2132084158),
                        this.activity.getString(2132083753),
                    )
            }

            ErrorType.NO_DATA -> {
                val message = this.activity.getString(2132084313)
                ErrorReporter.log(message)
                Toast
                    .makeText(
                        this.activity.applicationContext,
                        message,
                        1,
                    ).show()
                this.activity.finish()
                stillActive = false
            }

            ErrorType.UNKNOWN -> {
                val message = this.activity.getString(2132084312)
                ErrorReporter.log(message)
                Toast
                    .makeText(
                        this.activity.applicationContext,
                        message,
                        1,
                    ).show()
                this.activity.finish()
                stillActive = false
            }
        }
        (this.activity.updateViewModel.value as UpdateViewModel).onEvent(UpdateEvent(stillActive))
    }
}
