package app.util

import logging.ErrorReporter

/**
 * Two app objects handed over unbuilt and made on first use, then kept: [value] and [factory].
 * The providers run at most once each, on the thread that first reads the field.
 */
class LazyField(
    valueProvider: () -> Any,
    factoryProvider: () -> Any,
) {
    val value: Any by lazy(valueProvider)
    val factory: Any by lazy(factoryProvider)

    /**
     * Leaves a breadcrumb in the error log for an inbox message the user acted on, so a later
     * crash report shows which message it was.
     */
    fun handleInboxMessage(title: String, text: String) {
        ErrorReporter.log("Inbox message: $title - $text")
    }
}
