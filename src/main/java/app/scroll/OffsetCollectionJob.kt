/*
 * Builds a flow from a ValueReader over overscrollFactory and collects it with a CombinedCollector
 * holding the controller and the calling scope, suspending until collection finishes.
 */
package app.scroll

import app.core.AnimatableValue
import app.flows.CombinedCollector
import app.nodes.ValueReader
import app.runtime.ObservedState
import app.runtime.RuntimeUtils
import kotlinx.coroutines.CoroutineScope

class OffsetCollectionJob(
    val overscrollFactory: ObservedState,
    val controller: AnimatableValue,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RuntimeUtils.flowOf(ValueReader(12, overscrollFactory))
            .collect(CombinedCollector(13, controller, scope)) }
}
