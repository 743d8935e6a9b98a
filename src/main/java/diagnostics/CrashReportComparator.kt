package diagnostics

import com.facebook.internal.instrument.InstrumentData

/** Orders instrument reports. Kind 1: as InstrumentData orders itself (newest first). */
class CrashReportComparator(private val kind: Int) : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int = when (kind) {
        else -> o1.compareTo(o2)
    }
}
