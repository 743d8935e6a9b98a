/*
 * While the fragment is at least STARTED, runs state and event collection in two sibling
 * coroutines; repeatOnLifecycle cancels both on stop and relaunches them on the next start.
 */
package app.verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import kotlinx.coroutines.launch

class EmailVerificationLifecycleCollector(private val fragment: AxsEmailVerificationFragment) {
    suspend fun collectLifecycle() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { EmailVerificationStateCollector(fragment).collectState(this) }
            launch { EmailVerificationEventCollector(fragment).collectEvents(this) }
        }
    }
}
