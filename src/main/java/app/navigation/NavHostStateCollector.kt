/*
 * Restores the dialog host's navigation from the NavState values in a shared event flow. The flow
 * is collected only while the owning fragment is at least STARTED, and other event types are
 * filtered out. The collector's id 0 selects its restore branch.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import navhost.NavState

class NavHostStateCollector(
    private val navigationEvents: SharedFlow<*>,
    private val fragment: AegNavHostFragment,
    private val dialogHost: AegNavHostFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Handle states only while at least STARTED; debounce to take the last emitted state only
        navigationEvents.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .filterIsInstance<NavState>()
            .debounce(1L)
            .distinctUntilChanged()
            .collect(PostponedDialogCollector(dialogHost, 0))
    }
}
