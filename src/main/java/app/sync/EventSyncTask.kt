/*
 * Decides, once per sync, whether stored events need a first load, an update or nothing, using the
 * checksum repository. It records that choice as the "events" attribute on the trace named by
 * syncKey. When the stored source URL no longer matches, the events table is cleared before the
 * checksum is checked.
 */
package app.sync

import com.synotec.presents.axs.bot.AxsBotSync as AnalyticsManager
import logging.Logger as LoggerHolder
import app.repository.model.ChecksumResult
import app.repository.model.ChecksumType
import app.repository.model.FirstLoad
import app.repository.model.UpToDate
import app.repository.model.UpdateNeeded
import app.trace.TraceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventSyncTask(
    private val syncCoordinator: AnalyticsManager,
    private val syncKey: String
) {
    suspend fun run() {
        val result = syncCoordinator.checksumRepository
        // getSourceUrl returning true means the base URL is unchanged, so the negation marks a
        // change.
        val eventsBaseUrlChanged = !result.getSourceUrl(ChecksumType.EVENTS)
        if (eventsBaseUrlChanged) {
            LoggerHolder.logger.i { "Events base URL is different, erasing current DB content" }
            withContext(Dispatchers.IO) {
                syncCoordinator.database.clearEventsTable()
            }
        }
        val eventChecksumResult: ChecksumResult = result.checkChecksumChanged(ChecksumType.EVENTS)

        // Check events checksum and load/update as needed
        when (eventChecksumResult) {
            is FirstLoad -> {
                // Like the update branch, this passes the whole result object, whereas the venues
                // task passes only its checksumInfo.
                syncCoordinator.loadEvents(eventChecksumResult)
                TraceHelper.store.putAttribute(syncKey, "events", "initial")
            }

            is UpdateNeeded -> {
                syncCoordinator.updateEvents(eventChecksumResult)
                TraceHelper.store.putAttribute(syncKey, "events", "update")
            }

            is UpToDate -> {
                LoggerHolder.logger.i { "Events are up to date" }
                TraceHelper.store.putAttribute(syncKey, "events", "uptodate")
            }
        }
    }
}
