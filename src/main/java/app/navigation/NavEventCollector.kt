/*
 * Collects the fragment's view-model navigation events only while its lifecycle is at least
 * STARTED. Each list of routes goes to a PostponedDialogCollector in route mode (id 1).
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.CoroutineScope

class NavEventCollector(private val fragment: AegNavHostFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = fragment.viewModel.navigationEvents
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
        source.collect(PostponedDialogCollector(fragment, 1))
    }
}
