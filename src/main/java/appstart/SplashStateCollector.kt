package appstart

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The splash screen's collection of the start-up state: while the owner is started, waits until
 * start-up is done and then reports the app fully drawn (the start-up features have navigated
 * on by then).
 */
class SplashStateCollector(
    private val state: Flow<StartupState>,
    private val owner: LifecycleOwner,
    private val completion: Any?,
    private val fragment: Fragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).first { it == StartupState.DONE }
        fragment.activity?.reportFullyDrawn()
    }
}
