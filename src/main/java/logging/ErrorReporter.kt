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

    /** The reporter itself, for callers that reach it through an instance. */
    val instance: ErrorReporter
        get() = this

    /** Timber's forest, for callers that log through it directly. */
    val logger: Timber.Forest
        get() = Timber

    fun d(message: String) {
        Timber.d(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /** A failed start-up step: its error with a note, recorded as a non-fatal. */
    fun logFailure(error: Throwable, message: String) {
        Timber.e(error, message)
    }
}
