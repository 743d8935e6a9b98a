/*
 * Coroutine body that collects the view model's UI state flow into a mode-0 collector, suspending
 * until the flow ends or the coroutine is cancelled.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import kotlinx.coroutines.CoroutineScope

public class CodeVerificationCollectingCoroutine(@JvmField val fragment: AxsCodeVerificationFragment) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiStateFlow.collect(CodeVerificationStateCollector(fragment, 0))
    }
}
