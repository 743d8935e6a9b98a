package logging

import android.util.Log
import io.github.aakira.napier.Napier

/**
 * Logging of the content (data) layer, written through Napier so it goes wherever the installed
 * antilog sends it.
 */
object Logger {
    /** Logs with an android.util.Log priority (Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, ...). */
    fun log(priority: Int, throwable: Throwable?, message: String) {
        log(levelOf(priority), throwable, message)
    }

    fun log(level: LogLevel, throwable: Throwable?, message: String) {
        Napier.log(level, null, throwable, message)
    }

    fun debug(message: String) {
        Napier.d(message)
    }

    private fun levelOf(priority: Int): LogLevel = when {
        priority <= Log.VERBOSE -> LogLevel.VERBOSE
        priority == Log.DEBUG -> LogLevel.DEBUG
        priority == Log.INFO -> LogLevel.INFO
        priority == Log.WARN -> LogLevel.WARNING
        priority == Log.ERROR -> LogLevel.ERROR
        else -> LogLevel.ASSERT
    }

    /** The logger itself, for callers that reach it through a holder. */
    val logger: Logger
        get() = this

    /** The logger itself, for callers that log through its tree. */
    val tree: Logger
        get() = this

    /** Logs at info level; the message is built only when logged. */
    fun i(message: () -> String) {
        Napier.i(message = message)
    }

    fun error(throwable: Throwable) {
        Napier.e(throwable.message ?: throwable.toString(), throwable)
    }

    fun error(throwable: Throwable, message: String) {
        Napier.e(message, throwable)
    }
}
