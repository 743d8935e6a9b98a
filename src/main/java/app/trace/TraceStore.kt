package app.trace

/**
 * Keeps performance traces: a trace is started under a key, gets string attributes while it
 * runs, and is stopped once; its timing is kept by the store.
 */
interface TraceStore {
    /** Starts a trace named key and returns the id the other calls take. */
    fun startTrace(key: String): String

    fun putAttribute(traceId: String, key: String, value: String)

    fun stopTrace(traceId: String)
}
