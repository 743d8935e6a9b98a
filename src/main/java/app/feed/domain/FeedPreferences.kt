package app.feed.domain

import app.axs.event.AxsEventRepository
import app.gv.datetime.FormatSource
import app.gv.datetime.GvDateTimeFormatter
import app.gv.topics.GvTopicsLoader

/**
 * The events feed's search: the events matching a query from now on (the start time formatted in
 * the formatter's own time zone, as the topics' venue search does), in the chosen region (every
 * region when none is chosen).
 */
class FeedPreferences(
    private val repository: AxsEventRepository,
    private val formatter: GvDateTimeFormatter,
    private val topics: GvTopicsLoader,
) {
    /** The events found for [query] in the chosen region; null searches without a term. */
    suspend fun searchEvents(query: String?): List<*> {
        val startDateTime = formatter.format(System.currentTimeMillis(), FormatSource.AXS, formatter.timeZone)
        return repository.searchEvents(query ?: "", startDateTime, topics.normalizeRegion())
    }
}
