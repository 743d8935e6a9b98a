/*
 * Runs a database sync on the default dispatcher and narrows its failures to a few exception types
 * for the caller. Connection and TLS failures become AegNoInternetException. That type and the two
 * other Aeg types are rethrown unchanged. Any other error is logged, triggers a database reset,
 * and is rethrown wrapped together with the reset result. After every outcome the finally block
 * reloads the store's cache, with reload failures handled by catchingOrNull.
 */
package app.data2

import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import com.synotec.presents.data.exception.AegWrapperException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import sync.SyncCallback
import appupdate.ContentUpdater

class DataSyncCoroutine(
    private val holder: DatabaseHolder,
    private val syncMode: Int,
    private val request: ApiEndpoint,
    private val callback: SyncCallback
) : ContentUpdater {
    override suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Default) {
                DatabaseSyncTask(holder.database, syncMode, request, callback).invoke()
            }
        } catch (e: Exception) {
            var error = e
            // Connection-level failures are reported as a missing internet connection
            val interceptedTypes = listOf(
                UnknownHostException::class,
                UnresolvedAddressException::class,
                SocketException::class,
                ConnectException::class,
                SocketTimeoutException::class,
                ConnectTimeoutException::class,
                SSLException::class
            )
            Logger.log(6, null, "Intercepted error: ${e.message}")
            // isInstance also matches subclasses, so any subtype of a listed class, such as a
            // SocketException subclass, maps to AegNoInternetException too.
            if (interceptedTypes.any { it.isInstance(e) })
                error = AegNoInternetException()
            when (error) {
                is AegNoInternetException,
                is AegNoDataException,
                is AegWrapperException -> throw error
                else -> {}
            }
            Logger.log(4, error, "Unknown error during data sync")
            // The reset runs only for errors outside the three passed-through types, and its
            // result travels inside the wrapper exception.
            val reset = withContext(Dispatchers.Default) {
                DatabaseResetTask(holder.database).invoke()
            }
            throw AegWrapperException(error, reset)
        } finally {
            // The cached entries are reloaded whether the sync succeeded or not
            catchingOrNull {
                CacheReloadTask(holder.database.store).invoke()
            }
        }
    }
}
