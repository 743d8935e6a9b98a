/*
 * Wraps a SignalR hub connection behind chainable calls that return the same instance. create
 * builds the connection from a fresh Request and a token, stopping any earlier one first. listen
 * registers typed handlers, and start and send suspend the caller until the Rx completion or error
 * arrives. Every call reads the one shared connection field, so create must run first.
 */
package com.belrelia.sdk.tickets.utils

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Suppress("unused", "MemberVisibilityCanBePrivate")
class AXSWebSocket(
    private val requestBuilder: () -> Request,
) {

    data class Request(
        val url: String,
        val query: Map<String, String> = mapOf(),
        val headers: Map<String, String> = mapOf()
    )

    /**
     * Null until create runs; each create replaces it, and close stops it without clearing it.
     */
    private var connection: HubConnection? = null

    fun create(token: String): AXSWebSocket {
        close()

        val request = requestBuilder()

        val query = request.query

        // Drop query parameters without a value
        val filteredQuery = LinkedHashMap<String, String>()
        for (entry in query.entries.iterator()) {
            val element = entry.value
            element?.let { filteredQuery.put(entry.key, it) }
        }
        val myQuery = filteredQuery

        var urlStr = request.url

        if (myQuery.isNotEmpty()) {
            urlStr += "?"
            urlStr = urlStr.plus(myQuery.map { "${it.key}=${it.value}" }.joinToString("&"))
        }

        // Throws IllegalArgumentException before any connection is built when the url is empty.
        require(urlStr.isNotEmpty()) { "A valid url is required." }

        // The token is captured here, so every access token request returns it, and a new token
        // needs another create.
        connection = HubConnectionBuilder.create(urlStr)
            .withAccessTokenProvider(Single.defer { Single.just(token) })
            .withHeaders(request.headers)
            .build()

        return this
    }

    fun <T> listen(event: String, clz: Class<T>, handler: (T?) -> Unit): AXSWebSocket {
        // Without a connection, nothing is registered and the instance is returned for chaining.
        val cartConnection = connection ?: return this
        cartConnection.on(event, { handler(it) }, clz)
        return this
    }

    /**
     * Resumes with this instance when the hub invocation completes, or rethrows its error in the
     * coroutine.
     */
    suspend fun send(event: String): AXSWebSocket = suspendCoroutine { cont ->
        val cartConnection = connection
        if (cartConnection != null) {
            cartConnection.invoke(event).subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    cont.resumeWithException(e)
                }

                override fun onComplete() {
                    cont.resume(this@AXSWebSocket)
                }

            })
        }
    }

    suspend fun start(): AXSWebSocket = suspendCoroutine { cont ->
        val hubConnection = connection
        if (hubConnection != null) {
            hubConnection.start()?.subscribe(
                { cont.resume(this@AXSWebSocket) },
                { cont.resumeWithException(it) }
            )
        }
    }

    fun close() {
        connection?.stop()
    }
}
