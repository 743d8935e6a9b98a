package app.verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class LifecycleStartedCoroutine(@JvmField val fragment: AxsCodeVerificationFragment) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        // The block restarts on each STARTED and is cancelled on STOPPED, so collection pauses
        // while the fragment is hidden.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The state collector and the event collector run side by side in the same scope.
            launch(block = CodeVerificationCollectingCoroutine(fragment))
            launch(block = CodeVerificationEventCollector(fragment))
        }
    }
}
