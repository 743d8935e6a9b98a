/*
 * A constraint controller for WorkSpecs that require a NetworkRequest. Instead of answering
 * isConstrained, it supplies a flow of states that NetworkConstraintMonitor builds over the
 * ConnectivityManager.
 */
package work.constraints

import android.net.ConnectivityManager
import app.core.Constraints
import app.dispatch3.WorkSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import work.constraints.controllers.ConstraintController

class NetworkRequestConstraintController(
    val connectivityManager: ConnectivityManager,
) : ConstraintController {
    /**
     * This is the time NetworkTimeoutCheck waits, 1000 ms taken from WorkConstraintsTracker.
     */
    val constraintTimeoutMillis = WorkConstraintsTracker.CONSTRAINT_DELAY_MILLIS

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        // Throws IllegalStateException for a spec that has a network request. Any other spec gets
        // false.
        check(!hasNetworkRequest(workSpec)) {
            "isCurrentlyConstrained() must never be called on" +
                "NetworkRequestConstraintController. " +
                "isCurrentlyConstrained() is called only on older platforms" +
                " where NetworkRequest isn't supported"
        }

        return false
    }

    override fun hasNetworkRequest(workSpec: WorkSpec): Boolean {
        // A spec counts only if its constraints carry a non-null requiredNetworkRequest.
        return workSpec.constraints.requiredNetworkRequest != null
    }

    override fun monitor(constraints: Constraints): Flow<ConstraintsState> {
        // Each collection starts its own monitor, so every collector registers its own network
        // callback.
        return callbackFlow {
            NetworkConstraintMonitor(constraints, this@NetworkRequestConstraintController).run(this)
        }
    }
}
