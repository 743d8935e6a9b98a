/*
 * Collects the fragment view model's events into an EmailVerificationCollector built with code 1,
 * suspending while collection runs.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import kotlinx.coroutines.CoroutineScope

class EmailVerificationEventCollector(private val fragment: AxsEmailVerificationFragment) {
    suspend fun collectEvents(scope: CoroutineScope) {
        fragment.viewModel.events.collect(EmailVerificationCollector(fragment, 1))
    }
}
