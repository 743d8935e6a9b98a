package app.selleza

import logging.ErrorReporter

/**
 * Receives every log line of the push SDK after it went to the Android log.
 */
fun interface SfmcLogManager {
	fun log(
		level: Int,
		tag: String,
		message: String,
		t: Throwable?,
	)
}

/**
 * The two log sinks handed to the push SDK, one per SDK part; both write to the Android log and
 * then leave the line as a breadcrumb in the app's error log, so a later crash report shows what
 * the SDK did before it.
 */
class SfmcLoggerProvider : SfmcLogManager {
	val androidLogger = SfmcLogger(this)
	val androidLogListener = SfmcLogListener(this)

	override fun log(
		level: Int,
		tag: String,
		message: String,
		t: Throwable?,
	) {
		// The level is not filtered here: the SDK only sends what its own log level lets through.
		if (t == null) {
			ErrorReporter.log("$tag ($level): $message")
		} else {
			ErrorReporter.log(t, "$tag ($level): $message")
		}
	}
}
