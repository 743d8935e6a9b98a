package app.network.call

import cache.CacheOptions
import graph.CachePolicies
import graph.MutationOperation
import graph.QueryOperation
import graph.ResponseCache
import java.util.concurrent.ScheduledThreadPoolExecutor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import schema.Operation

/** Call that runs once on [executor] and can be cloned; [mode] records which constructor made it so [clone] repeats it. */
class CloneableCall : Cloneable {
    /**
     * 0 means the mutation form, 1 the query form and 2 the general form; clone reads it to pick a constructor.
     */
    var mode: Int
    val baseRequest: Operation
    val serverUrl: HttpUrl
    val httpClient: OkHttpClient
    val cachePolicyFactory: CacheOptions
    val executor: ScheduledThreadPoolExecutor
    val httpCachePolicy: CacheOptions

    var canceled: Boolean
    var executed: Boolean
    var activeCall: CancelableCall? = null

    /** Variant for [MutationOperation]: uses [CachePolicyFactory.MUTATION] and the default HTTP cache policy. */
    constructor(
        baseRequest: MutationOperation,
        serverUrl: HttpUrl,
        httpClient: OkHttpClient,
        executor: ScheduledThreadPoolExecutor,
    ) {
        mode = 0
        canceled = false
        executed = false
        this.baseRequest = baseRequest
        this.serverUrl = serverUrl
        this.httpClient = httpClient
        // Mutations always get the MUTATION cache factory and the default HTTP cache policy.
        this.cachePolicyFactory = CacheOptions(CachePolicyFactory.MUTATION)
        this.executor = executor
        this.httpCachePolicy = CachePolicies.DEFAULT
    }

    /** Variant for [QueryOperation]: uses [CachePolicyFactory.QUERY] and an explicit HTTP cache policy. */
    constructor(
        baseRequest: QueryOperation,
        serverUrl: HttpUrl,
        httpClient: OkHttpClient,
        executor: ScheduledThreadPoolExecutor,
        httpCachePolicy: CacheOptions,
    ) {
        mode = 1
        canceled = false
        executed = false
        this.baseRequest = baseRequest
        this.serverUrl = serverUrl
        this.httpClient = httpClient
        // Queries get the QUERY cache factory but keep the caller's HTTP cache policy.
        this.cachePolicyFactory = CacheOptions(CachePolicyFactory.QUERY)
        this.executor = executor
        this.httpCachePolicy = httpCachePolicy
    }

    constructor(
        baseRequest: Operation,
        serverUrl: HttpUrl,
        httpClient: OkHttpClient,
        cachePolicyFactory: CacheOptions,
        executor: ScheduledThreadPoolExecutor,
        httpCachePolicy: CacheOptions,
    ) {
        // This constructor sets mode 2 for any operation, so clone repeats it with the same policies.
        mode = 2
        canceled = false
        executed = false
        this.baseRequest = baseRequest
        this.serverUrl = serverUrl
        this.httpClient = httpClient
        this.cachePolicyFactory = cachePolicyFactory
        this.executor = executor
        this.httpCachePolicy = httpCachePolicy
    }

    /**
     * A clone starts unexecuted and uncanceled and carries no active call, so it can be executed
     * again.
     */
    public override fun clone(): Any = when (mode) {
        0 -> CloneableCall(baseRequest as MutationOperation, serverUrl, httpClient, executor)
        2 -> CloneableCall(baseRequest, serverUrl, httpClient, cachePolicyFactory, executor, httpCachePolicy)
        else -> CloneableCall(baseRequest as QueryOperation, serverUrl, httpClient, executor, httpCachePolicy)
    }

    fun enqueue(responseCache: ResponseCache, callback: (Any?) -> Any?): CloneableCall = when (mode) {
        0 -> execute(responseCache, callback)
        else -> execute(responseCache, callback)
    }

    @Synchronized
    fun execute(responseCache: ResponseCache, callback: (Any?) -> Any?): CloneableCall {
        // Each instance runs only once; a second execute throws, and clone gives a fresh run.
        if (executed) throw IllegalStateException("Already Executed")
        executed = true
        // Work runs on the executor; execute returns immediately without waiting.
        executor.execute(AsyncTask(this, responseCache, callback, 0))
        return this
    }

    @Synchronized
    fun cancel() {
        // Repeated cancels are ignored, and the active call is released after canceling.
        if (canceled) return
        canceled = true
        activeCall?.cancel()
        activeCall = null
    }
}
