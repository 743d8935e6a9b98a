package performance

import android.os.SystemClock
import app.trace.TraceStore
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The app's performance traces, kept in memory: each running trace has a name, a start time and
 * attributes; stopping it logs its duration and keeps the finished timing.
 */
class PerformanceManager : TraceStore {

    class TraceRecord(val name: String, val startedAt: Long) {
        val attributes = LinkedHashMap<String, String>()
        var durationMs: Long = -1
    }

    private val counter = AtomicLong()
    private val running = ConcurrentHashMap<String, TraceRecord>()

    /** Finished traces by id, in the order they stopped. */
    val finished: MutableMap<String, TraceRecord> = java.util.Collections.synchronizedMap(LinkedHashMap())

    override fun startTrace(key: String): String {
        val traceId = "$key#${counter.incrementAndGet()}"
        startTrace(traceId, key)
        return traceId
    }

    /** Starts a trace under a fixed id, so a later caller can stop it by that id. */
    fun startTrace(traceId: String, name: String) {
        running[traceId] = TraceRecord(name, SystemClock.elapsedRealtime())
    }

    override fun putAttribute(traceId: String, key: String, value: String) {
        val record = running[traceId] ?: return
        synchronized(record) { record.attributes[key] = value }
    }

    /** Stopping an id that is not running (never started, or already stopped) does nothing. */
    override fun stopTrace(traceId: String) {
        val record = running.remove(traceId) ?: return
        record.durationMs = SystemClock.elapsedRealtime() - record.startedAt
        finished[traceId] = record
        Timber.d("Trace %s: %d ms %s", record.name, record.durationMs, record.attributes)
    }
}
