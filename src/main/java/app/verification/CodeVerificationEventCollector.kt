/*
 * Coroutine body that collects the view model's actions flow into a mode-1 collector, which turns
 * each marker value into a navigation step.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import kotlinx.coroutines.CoroutineScope

public class CodeVerificationEventCollector(@JvmField val fragment: AxsCodeVerificationFragment) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actionsFlow.collect(CodeVerificationStateCollector(fragment, 1))
    }
}
