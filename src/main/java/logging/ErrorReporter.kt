package logging

import timber.log.Timber

/**
 * The app's error and breadcrumb log, written through Timber. The crash-reporting tree forwards
 * warnings and errors to Crashlytics (errors with a throwable as non-fatal reports).
 */
object ErrorReporter {
    /** A breadcrumb. */
    fun log(message: String) {
        Timber.w(message)
    }

    /** A handled error with a note; recorded as a non-fatal. */
    fun log(throwable: Throwable, message: String) {
        Timber.w(throwable, message)
    }

    fun log(throwable: Throwable) {
        Timber.w(throwable)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    /** Reports an error; a null throwable is ignored. */
    fun report(throwable: Throwable?) {
        throwable?.let { Timber.e(it) }
    }

    fun report(message: String) {
        Timber.e(message)
    }
}
