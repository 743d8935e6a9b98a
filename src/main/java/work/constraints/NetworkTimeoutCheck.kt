/*
 * Runs as a child job of the monitor's producer scope. It waits out the timeout, logs, and then
 * offers a not-met state.
 */
package work.constraints

import app.core.Logger2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

/**
 * Sends [ConstraintsNotMet] when no network callback arrived within the controller's timeout.
 */
internal class NetworkTimeoutCheck(
    private val controller: NetworkRequestConstraintController,
    private val producerScope: ProducerScope<ConstraintsState>,
) {
    suspend fun run() {
        // delay is cancellable, so cancelling this job before the timeout ends sends nothing.
        delay(controller.constraintTimeoutMillis)
        Logger2.get().debug(
            WorkConstraintsTracker.TAG,
            "NetworkRequestConstraintController didn't receive neither " +
                " onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after " +
                "${controller.constraintTimeoutMillis} ms",
        )
        // trySend does not suspend. If the channel is already closed, the state is dropped and the
        // result is ignored.
        producerScope.trySend(
            ConstraintsNotMet(7),
        )
    }
}
