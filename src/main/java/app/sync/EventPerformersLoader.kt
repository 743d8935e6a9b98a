/*
 * Builds a single BotEventData for one event id. It looks up the event row, and if there is none
 * it returns null. Otherwise it loads the headliners and then the supporting performers through
 * the same repository. It then copies the row's fields and both lists into the result.
 */
package app.sync

import app.bot.BotEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventPerformersLoader(private val repository: PerformerMapper, private val eventId: String) {

    /**
     * Asynchronously loads the event together with its headline and supporting performers.
     *
     * @return A BotEventData object containing the event data, or null if no event is found.
     */
    suspend fun load(): BotEventData? {
        // A missing row returns null here, before any performer query runs.
        val e = repository.eventTableQueries.selectEventById(eventId).executeAsOneOrNull() ?: return null

        // The two performer loads run one after the other on the IO dispatcher, and headliners
        // finish before supporters start.
        val headliners = withContext(Dispatchers.IO) {
            HeadlinerLoader(repository, e.eventID).load()
        }

        val supporters = withContext(Dispatchers.IO) {
            SupportingLoader(repository, e.eventID).load()
        }

        // Arguments are positional, so their order must match BotEventData's constructor.
        // e.headliners is the row's own column and is separate from the loaded headliners list
        // passed near the end.
        return BotEventData(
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
