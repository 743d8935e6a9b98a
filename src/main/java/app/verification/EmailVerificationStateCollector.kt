/*
 * Collects the fragment view model's uiState into an EmailVerificationCollector built with code 0,
 * suspending while collection runs.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import kotlinx.coroutines.CoroutineScope

class EmailVerificationStateCollector(private val fragment: AxsEmailVerificationFragment) {
    suspend fun collectState(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(EmailVerificationCollector(fragment, 0))
    }
}
