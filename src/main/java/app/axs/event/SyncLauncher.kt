/*
 * Launches a SyncErrorReporter run as a child job, records it in owner.scope while locked on the
 * owner, and suspends until the registered job finishes.
 */
package app.axs.event

import app.axs.event.AxsEventRepository as EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncLauncher(
    private val owner: EventRepository,
) {

    suspend fun CoroutineScope.sync(): Unit? {
        val reporter = SyncErrorReporter(owner)
        val work = launch {
            with(reporter) {
                report()
            }
        }

        work.invokeOnCompletion {
            synchronized(owner) {
                owner.scope = null
            }
        }

        synchronized(owner) {
            owner.scope = work
        }

        // Returns null if completion has already cleared owner.scope; otherwise it joins whichever
        // job is registered there.
        val workResult = synchronized(owner) {
            owner.scope
        } ?: return null

        // Wait for the job currently registered as the running sync.
        return workResult.join()
    }
}
