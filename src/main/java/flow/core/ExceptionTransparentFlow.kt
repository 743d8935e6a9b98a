package flow.core

import flow.collectors.ContextCollector
import kotlin.coroutines.coroutineContext

internal class ExceptionTransparentFlow<T>(
    val upstream: Flow<T>,
    val transform: suspend FlowCollector<T>.(e: Throwable?) -> Unit
) : Flow<T> {

    /**
     * Upstream failures go through the transform with the cause; normal completion calls it once
     * with null.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            val flowException = AbortFlowException(e)
            // The wrapper is passed so the transform's own emissions can be told apart from the
            // upstream failure.
            flowException.catchImpl(transform, e)
            // In case if collector didn't rethrow an exception, rethrow it transparently
            throw e
        }
        // Upstream completed normally: run the transform without a cause
        val contextCollector = ContextCollector(collector, coroutineContext)
        // Runs only after upstream finished without throwing.
        try {
            contextCollector.transform(null)
        } finally {
            // Released in finally so the intercepted context is dropped even if the transform
            // throws.
            contextCollector.releaseIntercepted()
        }
    }
}
