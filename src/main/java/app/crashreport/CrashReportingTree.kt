/*
 * Timber tree that forwards warnings and errors to CrashReporter: each such message becomes a
 * breadcrumb, and an attached throwable is recorded unless its cause chain holds an ignored class,
 * after being swapped for a mapped replacement when one exists.
 */
package app.crashreport

import android.util.Log
import com.synotec.core.cms.exceptions.AegCustomException
import kotlin.reflect.full.isSubclassOf
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    val crashReporter = CrashReporter

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) return

        crashReporter.recordBreadcrumb(tag, message)
        (t as? AegCustomException)?.run {
            this.originalException?.let { crashReporter.recordBreadcrumb(tag, it.stackTraceToString()) }
        }

        t?.let { exception ->
            var e: Throwable? = exception
            // An ignored class anywhere in the chain, such as an UnknownHostException wrapped in
            // another exception, returns here, though the breadcrumb above is already written.
            while (e != null) {
                if (crashReporter.ignoredExceptions.any { e!!::class.isSubclassOf(it) }) return

                e = e.cause
            }
            val handledException = crashReporter.unwrapHandledException(exception)
            // The original's message and stack trace go into a breadcrumb because only the
            // replacement is recorded.
            if (handledException != null) {
                crashReporter.recordBreadcrumb(
                    null,
                    "Overriding exception: ${exception.message}\n${exception.stackTraceToString()}"
                )
            }
            (handledException ?: exception).apply {
                crashReporter.reporter.recordException(this)
            }
        }
    }
}
