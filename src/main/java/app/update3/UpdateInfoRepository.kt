/*
 * Loads update info once and keeps it in info, which stays null if that fetch failed.
 */
package app.update3

import app.ui2.UpdateApi
import app.ui2.UpdateInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class UpdateInfoRepository(val api: UpdateApi) {
    private var pendingRequest: Job? = null
    var info: UpdateInfo? = null

    suspend fun loadInfo(): UpdateInfo? {
        // A load already in progress is awaited instead of starting another one.
        if (pendingRequest != null) {
            pendingRequest?.join()
        } else {
            // coroutineScope returns only after the launched fetch completes, so the join that
            // follows returns at once.
            coroutineScope { pendingRequest = launch { UpdateInfoFetcher(this@UpdateInfoRepository).fetch() } }
            pendingRequest?.join()
        }
        // pendingRequest is never reset, so later calls join the finished job and return the
        // stored value.
        return info
    }
}
