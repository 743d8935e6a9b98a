/*
 * Carries navigation requests as lists on a shared flow exposed read-only through requests. Every
 * entry point reaches enqueueAll, which drops empty lists and emits a copy with tryEmit, so it
 * never suspends. New collectors get the latest list replayed, and up to five more are buffered.
 */
package app.navigation.destinations

import com.synotec.core.features.navigation.NavigationRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RequestDispatcher {
    private val pendingRequests =
        MutableSharedFlow<List<NavigationRequest>>(
            replay = 1,
            extraBufferCapacity = 5,
        )

    val requests = pendingRequests.asSharedFlow()

    fun enqueueAll(requests: List<NavigationRequest>) {
        requests
            .toMutableList()
            .takeIf(MutableList<NavigationRequest>::isNotEmpty)
            ?.let { pendingRequests.tryEmit(it) }
    }

    fun enqueue(request: NavigationRequest) {
        enqueueAll(listOf(request))
    }

    /** Puts one request on the bus; the spelling screens use. */
    fun navigate(request: NavigationRequest) {
        enqueue(request)
    }
}
