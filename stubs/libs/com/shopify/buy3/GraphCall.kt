// Stands in for the Storefront SDK (Shopify buy3, not served): one GraphQL call, sent once enqueued
// and cancellable.
package com.shopify.buy3

import android.os.Handler
import com.shopify.graphql.support.AbstractResponse

interface GraphCall<T : AbstractResponse<T>> {
    val isCanceled: Boolean

    fun cancel()

    /**
     * Sends the call on the client's dispatcher and hands the result to [callback], on
     * [callbackHandler]'s thread when one is given; failed attempts are retried per [retryHandler].
     */
    fun enqueue(
        callbackHandler: Handler? = null,
        retryHandler: RetryHandler = RetryHandler.NO_RETRY,
        callback: (GraphCallResult<T>) -> Unit
    ): GraphCall<T>
}
