/*
 * Puts attribute pairs on a named trace in a TraceStore and then stops it. The global store
 * defaults to PerformanceManager and can be swapped.
 */
package app.trace

import performance.PerformanceManager

object TraceHelper {

    fun recordTrace(traceStore: TraceStore, traceId: String, vararg tokens: Pair<String, String>) {
        // Attributes are written before stopTrace, while the trace is still open.
        tokens.forEach { traceStore.putAttribute(traceId, it.first, it.second) }
        traceStore.stopTrace(traceId)
    }

    /**
     * Global trace store, replaceable at runtime.
     */
    var store: TraceStore = PerformanceManager()
}
