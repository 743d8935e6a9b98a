package com.belrelia.sdk.network

/**
 * A deferred API call: [request] builds the [AXSRequest] only when the call is executed, so
 * repositories can hand calls out before the values the request needs are known.
 */
public class AXSCall<D : Any, E>(private val request: suspend () -> AXSRequest<D, E>) {

    /** Builds and sends the request. */
    public suspend fun execute(): AXSResponse<D, E> = request().execute()

    /** A call whose successful data is transformed by [transform]; errors pass through. */
    public fun <R : Any> map(transform: (D) -> R): AXSCall<R, E> = AXSCall {
        val response = execute()
        AXSRequest(AXSResponse(response.data?.let(transform), response.error, response.responseCode, response.headers))
    }
}
