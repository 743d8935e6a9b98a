// Stands in for the Storefront SDK (Shopify buy3, not served): a GraphQL call POSTed as the query
// text to the shop's endpoint; the JSON reply's "data" becomes the typed response, HTTP and network
// failures and a reply with errors but no data become a GraphError.
package com.shopify.buy3.internal

import android.os.Handler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Query
import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Cache
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

abstract class RealGraphCall<T : AbstractResponse<T>>(
    private val query: Query<*>,
    private val serverUrl: HttpUrl,
    private val httpCallFactory: OkHttpClient,
    private val dispatcher: ScheduledThreadPoolExecutor
) : GraphCall<T> {
    @Volatile
    final override var isCanceled: Boolean = false
        private set

    private val httpCall = AtomicReference<Call?>()

    /** The typed response read from the reply's "data" object. */
    protected abstract fun parse(data: JsonObject): T

    override fun cancel() {
        isCanceled = true
        httpCall.getAndSet(null)?.cancel()
    }

    override fun enqueue(
        callbackHandler: Handler?,
        retryHandler: RetryHandler,
        callback: (GraphCallResult<T>) -> Unit
    ): GraphCall<T> {
        dispatcher.execute { attempt(0, callbackHandler, retryHandler, callback) }
        return this
    }

    private fun attempt(
        count: Int,
        callbackHandler: Handler?,
        retryHandler: RetryHandler,
        callback: (GraphCallResult<T>) -> Unit
    ) {
        if (isCanceled) return
        val result = execute()
        if (result is GraphCallResult.Failure && count < retryHandler.maxCount && !isCanceled) {
            dispatcher.schedule(
                { attempt(count + 1, callbackHandler, retryHandler, callback) },
                retryHandler.delayMillis,
                TimeUnit.MILLISECONDS
            )
            return
        }
        if (isCanceled) return
        if (callbackHandler != null) callbackHandler.post { callback(result) } else callback(result)
    }

    /** Sends the call on this thread. */
    fun execute(): GraphCallResult<T> {
        val request = Request.Builder()
            .url(serverUrl)
            .post(query.toString().toRequestBody(GRAPHQL_MEDIA_TYPE))
            .header("Accept", "application/json")
            .build()
        val call = callFactory().newCall(request)
        httpCall.set(call)
        return try {
            call.execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful) {
                    // Every failure here is a plain GraphError with only a message, unlike the
                    // SDK, whose HTTP, network, parse and cancel failures come as distinct
                    // GraphError subclasses that callers can tell apart by type.
                    GraphCallResult.Failure(GraphError("HTTP(${response.code}) ${response.message}: $body"))
                } else {
                    val json = JsonParser.parseString(body ?: "").asJsonObject
                    val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
                    val errors = json.get("errors")?.takeIf { it.isJsonArray }?.asJsonArray
                    if (data == null && errors != null && errors.size() > 0) {
                        GraphCallResult.Failure(
                            GraphError(errors.joinToString("; ") { it.asJsonObject.get("message")?.asString ?: it.toString() })
                        )
                    } else {
                        // When data came back, this stub drops any errors array in the reply,
                        // while the SDK's GraphResponse also carries those errors.
                        GraphCallResult.Success(GraphResponse(data?.let { parse(it) }))
                    }
                }
            }
        } catch (e: IOException) {
            GraphCallResult.Failure(GraphError(if (isCanceled) "Canceled" else "Failed to execute GraphQL http request", e))
        } catch (e: RuntimeException) {
            GraphCallResult.Failure(GraphError("Failed to parse GraphQL http response", e))
        } finally {
            httpCall.compareAndSet(call, null)
        }
    }

    protected open fun callFactory(): OkHttpClient = httpCallFactory

    private companion object {
        val GRAPHQL_MEDIA_TYPE = "application/graphql; charset=utf-8".toMediaType()
    }
}

class RealQueryGraphCall(
    query: Storefront.QueryRootQuery,
    serverUrl: HttpUrl,
    httpCallFactory: OkHttpClient,
    dispatcher: ScheduledThreadPoolExecutor,
    private val httpCache: Cache? = null
) : RealGraphCall<Storefront.QueryRoot>(query, serverUrl, httpCallFactory, dispatcher) {
    private val cachingFactory: OkHttpClient by lazy {
        if (httpCache == null) httpCallFactory else httpCallFactory.newBuilder().cache(httpCache).build()
    }

    override fun parse(data: JsonObject): Storefront.QueryRoot = Storefront.QueryRoot().fill(data)

    override fun callFactory(): OkHttpClient = cachingFactory
}

class RealMutationGraphCall(
    query: Storefront.MutationQuery,
    serverUrl: HttpUrl,
    httpCallFactory: OkHttpClient,
    dispatcher: ScheduledThreadPoolExecutor
) : RealGraphCall<Storefront.Mutation>(query, serverUrl, httpCallFactory, dispatcher) {
    override fun parse(data: JsonObject): Storefront.Mutation = Storefront.Mutation().fill(data)
}
