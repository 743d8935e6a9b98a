package task

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/**
 * File filter of the instrument report directory. Kind 1: the crash reports
 * ("crash_log_<timestamp>.json").
 */
class CrashFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = when (kind) {
        else -> name.matches(Regex("^${InstrumentUtility.CRASH_REPORT_PREFIX}[0-9]+.json$"))
    }
}
