/*
 * Waits, while the lifecycle owner is at least started, for the first update state that passes the
 * boolean filter. It then sends a NavigationRequestFlag carrying the constructor flag to the
 * activity's navigation view model. If the flow ends with no match, nothing is sent.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.navigation.NavigationRequestFlag
import appupdate.AppUpdateUiState
import com.synotec.source.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

class LifecycleCollector(
    flow: StateFlow<AppUpdateUiState>,
    lifecycleOwner: LifecycleOwner,
    activity: MainActivity,
    flag: Boolean,
) {
    val flow: StateFlow<AppUpdateUiState> = flow
    val flag: Boolean = flag

    val lifecycleOwner: LifecycleOwner = lifecycleOwner
    val activity: MainActivity = activity

    suspend fun run() {
        // Waits for the first matching value while the owner is at least started
        val flow = flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        val filtered = MappedStateFlow(flow, 0).filter(BooleanFilter(2, null))
        // Only whether a value arrived matters; the matched value itself is thrown away.
        filtered.firstOrNull() ?: return
        activity.navigationViewModel.dispatchEvent(
            NavigationRequestFlag(
                flag,
            ),
        )
    }
}
