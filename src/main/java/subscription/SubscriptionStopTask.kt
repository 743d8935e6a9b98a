package subscription

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The topic subscription screen's stop: the choices made on it go to the server. */
class SubscriptionStopTask(
    private val viewModel: SubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendPendingChanges()
    }
}
