package app.aegdata

import aegdata.AegData
import app.data2.CacheReloadTask

/** What starting the content library gave: [AegDataSuccess], or [AegDataFailure] with its error. */
sealed interface AegDataResult

object AegDataSuccess : AegDataResult

class AegDataFailure(val error: Throwable) : AegDataResult

/**
 * Starts the content library at app start ([app.setup.AegInitializer]): opens it (its database) and
 * loads its domain settings, which the start-up steps after it read.
 */
class AegDataInitializer(private val aegData: () -> AegData) {
    suspend fun initialize(): AegDataResult =
        try {
            CacheReloadTask(aegData().domainSettings.store).invoke()
            AegDataSuccess
        } catch (e: Exception) {
            AegDataFailure(e)
        }
}
