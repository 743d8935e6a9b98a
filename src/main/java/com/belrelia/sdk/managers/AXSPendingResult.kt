package com.belrelia.sdk.managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A result the SDK computes on demand: nothing runs until [execute] is called from a coroutine,
 * or [listen] from Java or callback code.
 */
public class AXSPendingResult<T>(private val block: suspend () -> Result<T>) {

    /** Callback form of the result, for callers without coroutines. */
    public interface Listener<T> {
        public fun onSuccess(value: T)
        public fun onFailure(error: Throwable)
    }

    /** Runs the work and returns its result; a thrown exception becomes a failure. */
    public suspend fun execute(): Result<T> = try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /** Runs the work in the SDK's background scope and reports to [listener] on the main thread. */
    public fun listen(listener: Listener<T>): Job = scope.launch {
        val result = execute()
        withContext(Dispatchers.Main) {
            result.fold(listener::onSuccess, listener::onFailure)
        }
    }

    public companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** A pending result that fails with [error] when executed. */
        @JvmStatic
        public fun <T> failure(error: Throwable): AXSPendingResult<T> = AXSPendingResult { Result.failure(error) }

        /** A pending result that succeeds with [value] when executed. */
        @JvmStatic
        public fun <T> success(value: T): AXSPendingResult<T> = AXSPendingResult { Result.success(value) }
    }

    // r10auth: results that transform the value, as kotlin.Result.mapCatching does
    /** A pending result whose value is [transform]ed when this one succeeds; a throw becomes a failure. */
    public fun <R> mapCatching(transform: suspend (T) -> R): AXSPendingResult<R> =
        AXSPendingResult { execute().mapCatching { transform(it) } }

    // r11tickets: the callback form that plugins and view models call from non-suspending code
    /** Runs the work in the SDK's background scope and hands the result to [callback] on the main thread; with null it only runs. */
    public fun execute(callback: ((Result<T>) -> Unit)?): Job = scope.launch {
        val result = execute()
        if (callback != null) withContext(Dispatchers.Main) { callback(result) }
    }
}
