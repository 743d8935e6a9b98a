/*
 * Forwards each sub-root emitted by the fragment's sub-root holder to the listener, together with
 * the fragment. Collection runs only while the fragment's lifecycle is at least STARTED and
 * restarts when it returns there.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.CoroutineScope

class SubRootCollector(
    private val fragment: AegNavHostFragment,
    private val listener: SubRootListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subRootHolder = fragment.subRootHolder
        subRootHolder.subRoots
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect { subRoot -> listener.onSubRoot(subRoot, fragment) }
    }
}
