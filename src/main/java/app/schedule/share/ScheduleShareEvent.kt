package app.schedule.share

import app.analytics.AnalyticsManager
import app.crashreport.AnalyticsEvent

/**
 * An analytics event of the schedule share sheet (opened, shared, saved, closed): logged under
 * [name], with the schedule's title as "Label" and its item id as "Value" when they are known.
 */
data class ScheduleShareEvent(
    override val name: String,
    val label: String?,
    val value: String?,
) : AnalyticsEvent {
    override fun properties(): Map<String, Any> =
        listOfNotNull(label?.let { "Label" to it }, value?.let { "Value" to it }).toMap()
}

/** The share sheet's action events ("ScheduleShareClosed", ...) are ScheduleShareEvents. */
typealias ScheduleShareActionEvent = ScheduleShareEvent

/**
 * The share sheet closed before a preview was shown (or from [screen], the screen it was on):
 * logged as "ScheduleShareClosed" with the schedule's title, item id and the screen.
 */
data class ScheduleShareSelectionEvent(
    val label: String?,
    val value: String?,
    val screen: String,
) : AnalyticsEvent {
    override val name: String = "ScheduleShareClosed"

    override fun properties(): Map<String, Any> =
        listOfNotNull(label?.let { "Label" to it }, value?.let { "Value" to it }, "Screen" to screen).toMap()
}

/** Where the share sheet's events go: each one sent is logged to analytics. */
class ScheduleShareEventBus(private val analytics: AnalyticsManager) {
    fun send(event: AnalyticsEvent) = analytics.logEvent(event)
}
