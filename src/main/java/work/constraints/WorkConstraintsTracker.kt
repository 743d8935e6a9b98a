/*
 * Starts constraint tracking for a WorkSpec on a given dispatcher and returns the job that owns
 * it. Cancelling that job stops collection.
 */
package work.constraints

import app.core.Logger2
import app.dispatch3.WorkSpec
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import work.tracking.TrackerContext

object WorkConstraintsTracker {
    val TAG = Logger2.tagWithPrefix("WorkConstraintsTracker")
    /**
     * Also serves as NetworkRequestConstraintController's timeout.
     */
    const val CONSTRAINT_DELAY_MILLIS = 1000L

    fun TrackerContext.trackConstraints(
        workSpec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: ConstraintsTrackerListener,
    ): CompletableJob {
        return Job().apply {
            // The new scope's job is the returned one, so the launched coroutine is its child and
            // ends when it is cancelled.
            CoroutineScope(dispatcher + this).launch {
                ConstraintsCollector(this@trackConstraints, workSpec, listener).collect()
            }
        }
    }
}
