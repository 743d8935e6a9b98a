package app.errors

/** The throwable as a log line: its class, message and stack trace. */
fun Throwable.toLogMessage(): String = stackTraceToString()
