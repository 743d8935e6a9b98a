/*
 * Collects the constraint flow for one WorkSpec and passes each state, with that spec, to the
 * listener until cancelled.
 */
package work.constraints

import app.dispatch3.WorkSpec
import kotlinx.coroutines.flow.collect
import work.tracking.TrackerContext

internal class ConstraintsCollector(
    private val context: TrackerContext,
    private val workSpec: WorkSpec,
    private val listener: ConstraintsTrackerListener,
) {
    suspend fun collect() {
        context.constraintFlow(workSpec).collect {
            listener.onConstraintsChanged(workSpec, it)
        }
    }
}
