package tracing

import app.trace.TraceHelper
import app.trace.TraceStore

/** Starts and stops traces of data loading through the store it is given. */
class PerformanceTracer {
    var performanceManager: TraceStore = TraceHelper.store

    fun startTrace(key: String): String = performanceManager.startTrace(key)
}

/** The tracer of the data loaders. */
var tracer: PerformanceTracer = PerformanceTracer()

/** Puts the attributes on the trace, then stops it. */
fun PerformanceTracer.stopTrace(traceId: String, vararg attributes: Pair<String, String>) {
    TraceHelper.recordTrace(performanceManager, traceId, *attributes)
}
