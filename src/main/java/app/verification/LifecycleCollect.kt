/*
 * While started, collects view model state and events in two parallel coroutines, cancelled on
 * stop and restarted on start.
 */
package app.verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import kotlinx.coroutines.launch

suspend fun AxsTicketLandingFragment.lifecycleCollect() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch {
        observeStateSuspend()
    }
    launch {
        observeEventsSuspend()
    }
}
