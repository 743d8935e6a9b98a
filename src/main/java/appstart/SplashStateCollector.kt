package appstart

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.navigation.NavHostReady
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The splash screen's collection of the start-up state: while the owner is started, waits until
 * start-up is done, then reports the app fully drawn and tells the nav host it is ready to navigate on.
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
        // Start-up is over: the nav host may now navigate on from the splash.
        (fragment.parentFragment as? AegNavHostFragment)?.viewModel?.onAction(NavHostReady(isRestored = false))
    }
}
