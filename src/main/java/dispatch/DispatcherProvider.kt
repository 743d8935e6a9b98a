package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers view models run their work on. */
open class DispatcherProvider() {
    /**
     * The written-out DI passes the shrunk build's lambda kind (21); one provider serves them all.
     */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val default: CoroutineDispatcher get() = Dispatchers.Default
}
