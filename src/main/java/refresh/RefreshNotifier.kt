package refresh

import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Tells the screens that the content changed (a sync finished, or the user pulled to refresh), so
 * each reloads what it shows. Observers run on the main dispatcher for as long as their scope
 * lives.
 */
class RefreshNotifier(private val dispatchers: DispatcherProvider) {

    /** One pending signal is kept; signals that arrive while it waits merge into it. */
    private val signals = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Every later signal. */
    val events: SharedFlow<Unit> = signals.asSharedFlow()

    /** Signals every observer to reload. */
    fun refresh() {
        signals.tryEmit(Unit)
    }

    /** Runs [action] on every later signal until [scope] ends. */
    fun observe(scope: CoroutineScope, action: () -> Any?): Job =
        scope.launch(dispatchers.main) {
            signals.collect { action() }
        }

    /** As [observe]. */
    fun subscribe(scope: CoroutineScope, action: () -> Any?): Job = observe(scope, action)
}

/** The name screens inject the notifier under. */
typealias NavigationRouter = RefreshNotifier
