package app.crashreport

/**
 * An event for the analytics log: it is logged under its name, with its properties as event
 * parameters.
 */
interface AnalyticsEvent {
    val name: String

    fun properties(): Map<String, Any>
}
