/*
 * Runs the events sync and then the venues sync, one after the other on the IO dispatcher, inside
 * a single trace; both tasks get the same trace key, so their attributes land on one trace, which
 * is stopped after venues finish.
 */
package app.sync

import com.synotec.presents.axs.bot.AxsBotSync as AnalyticsManager
import app.trace.TraceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles timing for sync operations (events + venues)
 */
class SyncTimingTask(
    private val syncCoordinator: AnalyticsManager
) {

    suspend fun run() {
        val syncKey = TraceHelper.store.startTrace("axs_bot_sync_total_time")

        // 1. Sync events first
        withContext(Dispatchers.IO) {
            EventSyncTask(syncCoordinator, syncKey).run()
        }
        // 2. Sync venues
        withContext(Dispatchers.IO) {
            VenueSyncTask(syncCoordinator, syncKey).run()
        }

        TraceHelper.store.stopTrace(syncKey)
    }
}
