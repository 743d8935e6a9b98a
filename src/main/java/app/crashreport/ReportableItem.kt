package app.crashreport

/**
 * A screen or section event for the analytics log, named through getName(), with string
 * properties as event parameters.
 */
interface ReportableItem {
    fun getName(): String

    fun properties(): Map<String, String>
}
