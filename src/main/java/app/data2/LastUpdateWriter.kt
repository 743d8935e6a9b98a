/*
 * Logs the updated and deleted item counts of a finished sync and saves the update time under the
 * endpoint name and domain id.
 */
package app.data2

import logging.Logger

class LastUpdateWriter(
    private val updatedItems: LinkedHashMap<String, Any?>,
    private val deletedItems: LinkedHashMap<String, Any?>,
    private val domainId: String?,
    private val owner: DataSynchronizer,
    private val updateTime: Int,
    private val environment: ApiEndpoint,
) : () -> Unit {

    override fun invoke() {
        Logger.debug("Finished updating ${updatedItems.size} items to the database and deleting ${deletedItems.size} items.")
        // A null domain id skips the save entirely.
        domainId?.let {
            owner.database.lastUpdateQueries.saveLastUpdateTime(updateTime.toLong(), environment.name, it)
        }
    }
}
