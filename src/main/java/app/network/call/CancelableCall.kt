/*
 * Wraps an OkHttp call so it can be re-sent or canceled, with both methods synchronized on the
 * instance. reenqueue clones the current call and enqueues the clone through the Firebase
 * Performance wrapper. cancel stops the call and any scheduled future, then gives a canceled-call
 * error to the stored callback.
 */
package app.network.call

import adapters.CallbackHolder
import cache.CacheOptions
import callbacks.InputHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.shopify.buy3.GraphError
import graph.CallResult
import graph.ResponseCache
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call

class CancelableCall(
    call: Call,
    val cachePolicy: CacheOptions,
    val responseCache: ResponseCache,
    val executor: ScheduledThreadPoolExecutor,
    callback: (Any?) -> Any?,
) {
    var call: Call
    var canceled: Boolean
    var scheduledFuture: ScheduledFuture<*>? = null
    val callbackRef: AtomicReference<((Any?) -> Any?)?> = AtomicReference<((Any?) -> Any?)?>()

    init {
        this.call = call
        this.canceled = false
        this.callbackRef.set(callback)
    }

    @Synchronized
    fun reenqueue() {
        // Once canceled, no new request is sent.
        if (canceled) return
        // An OkHttp call runs only once, so a fresh clone is sent and replaces call, which lets
        // cancel reach the latest request.
        val c = call.clone()
        FirebasePerfOkHttpClient.enqueue(c, InputHolder(4, cachePolicy, CallbackHolder(10, this)))
        call = c
    }

    @Synchronized
    fun cancel() {
        if (canceled) return
        canceled = true
        call.cancel()
        scheduledFuture?.cancel(true)
        scheduledFuture = null
        val result = CallResult(GraphError.CallCanceledError(null, null))
        // getAndSet(null) hands out the callback at most once, so no other reader of callbackRef
        // can also get it.
        val cb = callbackRef.getAndSet(null)
        cb?.invoke(result)
    }
}
