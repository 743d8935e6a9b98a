/*
 * Applies the same decision flow as the events task to venues. A changed source URL clears the
 * venues table, then the checksum result picks first load, update or nothing, and that choice is
 * recorded as the "venues" trace attribute under syncKey.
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

class VenueSyncTask(
    private val syncCoordinator: AnalyticsManager,
    private val syncKey: String
) {
    suspend fun run() {
        val result = syncCoordinator.checksumRepository
        // getSourceUrl returning true means the stored venues URL still matches, so a false result
        // triggers the wipe.
        val venuesBaseUrlChanged = !result.getSourceUrl(ChecksumType.VENUES)
        if (venuesBaseUrlChanged) {
            LoggerHolder.logger.i { "Venues base URL is different, erasing current DB content" }
            withContext(Dispatchers.IO) {
                syncCoordinator.database.clearVenuesTable()
            }
        }
        val venueChecksumResult: ChecksumResult = result.checkChecksumChanged(ChecksumType.VENUES)
        // Check venues checksum
        when (venueChecksumResult) {
            is FirstLoad -> {
                LoggerHolder.logger.i { "First load of venues" }
                syncCoordinator.loadVenues(venueChecksumResult.checksumInfo)
                TraceHelper.store.putAttribute(syncKey, "venues", "initial")
            }

            is UpdateNeeded -> {
                LoggerHolder.logger.i { "Venues need to be updated, new checksum: ${venueChecksumResult.checksumInfo.globalJsonChecksum}" }
                // Updates call loadVenues exactly like a first load, passing only checksumInfo, so
                // an update reloads through the same path instead of a separate update method.
                syncCoordinator.loadVenues(venueChecksumResult.checksumInfo)
                TraceHelper.store.putAttribute(syncKey, "venues", "update")
            }

            is UpToDate -> {
                LoggerHolder.logger.i { "Venues are up to date" }
                TraceHelper.store.putAttribute(syncKey, "venues", "uptodate")
            }
        }
    }
}
