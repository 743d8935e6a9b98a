/*
 * Produces a network constraint's callbackFlow. It registers a NetworkCallback for the required
 * request, starts a timeout check in the same producer scope, and unregisters the callback once
 * the flow closes.
 */
package work.constraints

import app.core.Constraints
import app.core.Logger2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal class NetworkConstraintMonitor(
    private val constraints: Constraints,
    private val controller: NetworkRequestConstraintController,
) {
    suspend fun run(producerScope: ProducerScope<ConstraintsState>) {
        // Without a required request, the flow closes at once and emits nothing.
        val networkRequest = constraints.requiredNetworkRequest ?: run {
            producerScope.close()
            return
        }
        val timeoutJob = producerScope.launch {
            NetworkTimeoutCheck(controller, producerScope).run()
        }
        val callback = NetworkCallback(timeoutJob, producerScope)
        Logger2.get().debug(
            WorkConstraintsTracker.TAG,
            "NetworkRequestConstraintController register callback",
        )
        controller.connectivityManager.registerNetworkCallback(networkRequest, callback)
        // awaitClose keeps the producer suspended until the collector cancels or the channel
        // closes, then unregisters the callback.
        producerScope.awaitClose {
            controller.connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
