/*
 * Holds shared OkHttp timeout values and a debug logger for network exceptions.
 */
package app.network2

import java.util.concurrent.TimeUnit
import timber.log.Timber
import okhttp3.OkHttpClient

object NetworkUtils {

    private const val CONNECT_TIMEOUT = 10L
    private const val READ_TIMEOUT = 20L
    private const val WRITE_TIMEOUT = 15L

    /**
     * Changes the given builder in place and returns nothing, so the caller builds the client
     * afterwards.
     */
    fun configureTimeouts(builder: OkHttpClient.Builder) {
        builder
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
    }

    fun logNetworkError(error: Exception) {
        // Logs at debug level with the exception's simple class name and its message. A
        // message-less exception prints "null".
        Timber.d("Network error (${error::class.java.simpleName}): ${error.message}")
    }
}
