package app.data2

import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

/**
 * Runs [block] and gives its result, or null when it throws (the failure is logged as a
 * warning). Cancellation is not swallowed.
 */
suspend inline fun <T> catchingOrNull(crossinline block: suspend () -> T): T? =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.log(5, e, "Failed: ${e.message}")
        null
    }

/**
 * Runs [block] and gives its result, or null when it throws (the failure is logged as a
 * warning); the blocking twin of [catchingOrNull] for callers outside a coroutine.
 */
fun <T> tryOrNull(block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        Logger.log(5, e, "Failed: ${e.message}")
        null
    }
