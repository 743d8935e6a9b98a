/*
 * Runs a data sync through the repository and ends in one of two ways: it returns the repository,
 * or it throws an exception chosen by whether cached events exist.
 */
package app.data2

import app.logging.LogConfig
import app.sync.SyncOptions
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import com.synotec.presents.data.exception.AegWrapperException
import io.github.aakira.napier.Napier

private suspend fun fetchRetryCoroutine(
    repository: DatabaseHolder,
    offline: Int,
    eventSource: ApiEndpoint,
    database: SyncOptions,
): DatabaseHolder {
    // Replace any installed loggers with the configured one.
    Napier.takeLogarithm()
    Napier.base((repository.settings.value as LogConfig).antilog)

    var hasLiveData = false

    return try {
        repository.dataSync(offline, eventSource, database)

        hasLiveData = repository.countCachedEvents()

        if (!hasLiveData) {
            // This exception is caught by the catch below and rethrown unchanged by its second
            // branch.
            throw AegNoDataException()
        } else {
            repository
        }
    } catch (e: Exception) {

        hasLiveData = repository.countCachedEvents()

        // No-internet is rethrown only when cached events exist, otherwise it becomes no-data;
        // other exceptions are wrapped once with the cache flag, never wrapped twice.
        when (e) {
            is AegNoInternetException -> throw if (hasLiveData) e else AegNoDataException()

            is AegNoDataException -> throw e

            else -> if (e !is AegWrapperException) {
                throw AegWrapperException(e, hasLiveData)
            } else {
                throw e
            }
        }
    }
}
