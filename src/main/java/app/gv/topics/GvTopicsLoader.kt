/*
 * Fetches event lists through the repository, using a region read from the remote source and a
 * date string built by the GV formatter. Non-empty results are wrapped in EventsState types.
 * loadRegionAndTopics runs the two queries one after the other and returns both results.
 */
package app.gv.topics

import app.datetime.format.TimeProvider
import app.gv.datetime.FormatSource
import app.gv.datetime.GvDateTimeFormatter
import app.axs.event.AxsEventRepository as GvRepository
import app.ui.menu.MenuPopupHelper
import app.venue.model.EventsLoadedState
import app.venue.model.EventsState
import app.venue.model.EventsUpdatedState
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class GvTopicsLoader(
    private val gvRepository: GvRepository,
    private val remoteSource: MenuPopupHelper,
    private val timeProvider: TimeProvider,
    private val gvDateTimeFormatter: GvDateTimeFormatter
) {
    suspend fun normalizeRegion(): String? {
        val rawData = remoteSource.getRegion()
        // Spaces become underscores and letters are lowercased, so "New York" becomes "new_york".
        // A null region stays null.
        val normalizedData = rawData?.replace(" ", "_")?.lowercase()
        return normalizedData
    }

    suspend fun loadTopicsWithFallback(region: String?): EventsState? {
        val normalizedRegion = normalizeRegion()
        // The search starts seven days before the current time and is formatted in UTC. A null
        // formatter result is sent as an empty date string.
        val cutoffTimeMs = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        val targetTz = TimeZone.getTimeZone("UTC")

        val startDateStr = gvDateTimeFormatter.format(
            epochSeconds = cutoffTimeMs,
            outputSource = FormatSource.AXS,
            targetTimeZone = targetTz
        ) ?: ""

        // An empty result list becomes null, so the when below only has to check eventsData for
        // null.
        val eventsData = gvRepository.searchEvents(
            query = region,
            location = normalizedRegion,
            date = startDateStr
        ).ifEmpty { null }

        // No results with a null or blank region gives a loaded state with an empty list. No
        // results for a non-blank region gives null.
        return when {
            eventsData == null && region.isNullOrBlank() -> EventsLoadedState(persistentListOf<Any>())
            eventsData != null -> EventsLoadedState(eventsData.toImmutableList())
            else -> null
        }
    }

    suspend fun loadTopicsOnly(venue: String?): EventsUpdatedState? {
        val normalizedRegion = normalizeRegion()
        val now = System.currentTimeMillis()

        // Unlike the fallback query, this one starts at the current time and uses the formatter's
        // own time zone.
        val startDateStr = gvDateTimeFormatter.format(
            epochSeconds = now,
            outputSource = FormatSource.AXS,
            targetTimeZone = gvDateTimeFormatter.timeZone
        ) ?: ""

        val eventsData = gvRepository.searchEventsByVenue(
            venueId = venue,
            query = normalizedRegion,
            date = startDateStr
        ).ifEmpty { null }
        
        return eventsData?.let { EventsUpdatedState(it.toImmutableList()) }
    }

    suspend fun loadRegionAndTopics(region: String?): List<EventsState?> {
        // Both calls run in sequence. The list always has two entries in this order, and either
        // entry can be null.
        val resultList = listOf(
            loadTopicsWithFallback(region),
            loadTopicsOnly(region)
        )
        return resultList
    }
}
