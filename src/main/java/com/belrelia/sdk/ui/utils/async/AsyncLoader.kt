/*
 * AsyncLoader runs a suspend data producer on a dispatcher, which defaults to the IO dispatcher
 * unless the constructor is given another one, and reports when loading starts and when it
 * finishes. Each overload sets its "started" state on the caller's thread before anything is
 * launched, so the UI sees it at once. The overloads differ only in how that state is published:
 * through callbacks, a Boolean flow, a flow of values mapped by the caller, or an AxsLoadable
 * flow.
 */
package com.belrelia.sdk.ui.utils.async

import com.belrelia.sdk.ui.base.AxsLoadable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class AsyncLoader(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun <T : Any> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        onLoadingStarted: () -> Unit = {},
        onLoadingFinished: suspend (T) -> Unit = {},
    ): Job {
        // This runs even if the scope is already cancelled and the launched body never starts.
        onLoadingStarted()
        return scope.launch(dispatcher) {
            val res = data()
            // Switching to Main means the callback can touch UI state without any thread hopping
            // of its own.
            withContext(Dispatchers.Main) {
                onLoadingFinished(res)
            }
        }
    }

    fun <T : Any> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        flow: MutableStateFlow<Boolean>,
        onLoadingFinished: suspend (T) -> Unit = {},
    ): Job {
        flow.value = true
        return scope.launch(dispatcher) {
            val res = data()
            withContext(Dispatchers.Main) {
                // The flag is cleared on Main just before the callback runs, so observers see
                // loading end alongside the result.
                flow.value = false
                onLoadingFinished(res)
            }
        }
    }

    /**
     * No scope is launched here; the caller suspends until the data is ready and gets it as the
     * return value.
     */
    suspend fun <T> load(
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        flow: MutableStateFlow<Boolean>,
        data: suspend () -> T,
    ): T {
        flow.value = true

        val result = withContext(dispatcher) { data() }
        flow.value = false
        return result
    }

    fun <T, D> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        data: suspend () -> T,
        flow: MutableStateFlow<D>,
        onLoadingStarted: () -> D,
        onLoadingFinished: suspend (T) -> D,
    ): Job {
        // The caller maps both phases onto a single state type D, for example a loading item first
        // and then a content item built from the result.
        flow.value = onLoadingStarted()
        return scope.launch(dispatcher) {
            val res = data()
            withContext(Dispatchers.Main) {
                flow.value = onLoadingFinished(res)
            }
        }
    }

    fun <D> load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        silentLoading: Boolean = false,
        data: suspend () -> Result<D>,
        flow: MutableStateFlow<AxsLoadable<D>>,
        onLoadingFinished: suspend (Result<D>) -> Unit = {},
    ): Job {
        // When silentLoading is true, the previous value, such as an earlier Loaded, stays visible
        // during the refresh.
        if (!silentLoading) flow.value = AxsLoadable.Loading<D>()
        return scope.launch(dispatcher) {
            val result = data()
            // This overload never switches to Main, so the callback and the flow update run on the
            // given dispatcher.
            onLoadingFinished(result)
            flow.value =
                result.exceptionOrNull()?.let { AxsLoadable.Failed<D>(it) }
                    ?: AxsLoadable.Loaded(result.getOrThrow())
        }
    }

    // r13yours: the your events screen's reloads.
    /**
     * Runs [loading] on the [dispatcher]. When [shouldForceReload] says so, the load is a forced
     * one: [forceReloading] is true while it runs, and a second load is skipped until it ends.
     * A failure of [loading] goes to [onError] on Main instead of failing the job.
     */
    fun load(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher = defaultDispatcher,
        loading: suspend () -> Unit,
        forceReloading: MutableStateFlow<Boolean>? = null,
        shouldForceReload: () -> Boolean = { false },
        onError: (Throwable) -> Unit = {},
    ): Job? {
        // While a forced reload runs, every other call returns null and launches nothing.
        if (forceReloading?.value == true) return null
        val forced = shouldForceReload()
        if (forced) forceReloading?.value = true
        return scope.launch(dispatcher) {
            try {
                loading()
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so that a cancelled scope is not reported to onError.
                throw e
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { onError(e) }
            } finally {
                // Only the call that set the flag clears it.
                if (forced) forceReloading?.value = false
            }
        }
    }
}
