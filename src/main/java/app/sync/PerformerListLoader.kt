package app.sync

import app.bot.BotEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asynchronously loads event information based on various filters and search parameters.
 *
 * @property nameFilter A search term that is wrapped in `%` wildcards for the query. If null, `%` is used.
 * @property repository An instance of PerformerMapper, used to interact with the data sources.
 * @property category A string passed to the query as the category filter.
 * @property locale A string passed to the query as the locale filter.
 */
class PerformerListLoader(
    private val nameFilter: String?,
    private val repository: PerformerMapper,
    private val category: String?,
    private val locale: String?
) {

    /**
     * Asynchronously loads event data based on the provided filters and search parameters.
     *
     * @return A list of BotEventData objects containing event data that meets the filtering criteria.
     */
    suspend fun load(): List<BotEventData> {

        // Wraps the term for a substring match; null becomes a lone wildcard so every name
        // matches.
        val nameFilter = if (nameFilter != null) "%$nameFilter%" else "%"

        // Int.MAX_VALUE with offset 0 fetches every matching row in one page.
        return repository.eventTableQueries.selectEvents(
            nameFilter,
            category,
            locale,
            Int.MAX_VALUE,
            0
        )
            .executeAsList()
            .map { e ->

                val headliners = withContext(Dispatchers.IO) {
                    // Each event costs its own headliner query plus one getPerformerEvents call
                    // per performer, so the cost grows with result size.
                    HeadlinerLoader(repository, e.eventID).load()
                }

                // Runs after the headliner load for the same event; events are also handled one at
                // a time.
                val supporters = withContext(Dispatchers.IO) {
                    SupportingLoader(repository, e.eventID).load()
                }

                // Field order must match the BotEventData constructor; it mirrors the single-event
                // loader.
                BotEventData(
                    e.eventID,
                    e.createdUTC,
                    e.modifiedUTC,
                    e.eventTitle,
                    e.headliners,
                    e.supportingText,
                    e.tour,
                    e.eventDateTime,
                    e.doorDateTime,
                    e.announceDateTimeUTC,
                    e.venueID,
                    e.venueTitle,
                    e.venueRegion,
                    e.venueUrl,
                    e.ticketingStatus,
                    e.ticketURL,
                    e.callToAction,
                    e.mediaURL,
                    e.eventDescription,
                    e.bio,
                    headliners,
                    supporters
                )
            }
    }
}
