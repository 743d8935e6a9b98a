/*
 * Runs one sync timing task on the IO dispatcher for the owner's bot, then reports success to the
 * owner. Any throwable, cancellation included, is caught and logged, so callers never see a
 * failure.
 */
package app.axs.event

import com.synotec.presents.axs.bot.AxsBotSync as AnalyticsManager
import app.axs.event.AxsEventRepository as EventRepository
import app.errors.toLogMessage
import logging.ErrorReporter
import app.sync.SyncTimingTask
import com.synotec.source.gvcore.exception.GVSyncError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncErrorReporter(
    private val owner: EventRepository,
) {

    /**
     * Does nothing when no catalogue (no sync coordinator) is available; failures are logged, never rethrown.
     */
    suspend fun CoroutineScope.report() {
        val syncTimeLogger = owner.axsBot?.sync
            ?: return
        try {
            withContext(Dispatchers.IO) {
                SyncTimingTask(syncTimeLogger).run()
            }

            with(owner) {
                syncSucceeded()
            }
        } catch (ex: Throwable) {
            ErrorReporter.logger.d(ex.toLogMessage())
            // The error-level entry records only a generic GVSyncError; the real cause is logged
            // at debug level.
            ErrorReporter.logger.e(GVSyncError())
        }
    }
}
