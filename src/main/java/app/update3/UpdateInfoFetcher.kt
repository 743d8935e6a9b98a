/*
 * Loads update info through the repository's api, logs the available version and stores the result
 * in repository.info. Any Throwable is logged instead, leaving info unchanged.
 */
package app.update3

import logging.ErrorReporter
import updateinfo.loadUpdateInfo

class UpdateInfoFetcher(private val repository: UpdateInfoRepository) {
    suspend fun fetch() {
        try {
            val result = loadUpdateInfo(repository.api)
            ErrorReporter.instance.info("Update info loaded. Available version: ${result.availableVersion}")
            repository.info = result
        } catch (e: Throwable) {
            ErrorReporter.instance.error("Failed to load app info to launch update")
        }
    }
}
