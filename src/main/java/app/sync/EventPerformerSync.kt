/*
 * Loads events in a date range whose text matches an optional search term, then attaches headline
 * and supporting performers to each one to produce BotEventData for the bot. run calls the nested
 * loadEvents once with the constructor's dates. For every returned event it then performs two
 * lookups on the IO dispatcher, loadHeadliners and loadSupporters, keyed by that event's ID and
 * the shared PerformerMapper. The mapper's eventTableQueries also supplies the event query, so the
 * event list and its performers are read through the same mapper.
 */
package app.sync

import app.bot.BotEventData
import app.database.queries.EventListQuery
import app.events.GetUpcoming
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventPerformerSync(
    private val searchTerm: String?,
    private val mapper: PerformerMapper,
    private val fromDate: String,
    private val toDate: String
) {

    suspend fun run(): List<BotEventData> {

        // Nested so it can read searchTerm and mapper directly; for example searchTerm "jazz"
        // becomes the pattern "%jazz%", while null becomes "%".
        fun loadEvents(
            startDate: String,
            endDate: String
        ): List<GetUpcoming> {
            // SQL LIKE pattern; without a search term every event matches
            val likeKey = searchTerm?.let { "%$it%" } ?: "%"

            // A limit of Int.MAX_VALUE with offset 0 asks for every matching row in one page, and
            // each row is copied field by field into a GetUpcoming.
            return EventListQuery(
                eventQueries = mapper.eventTableQueries,
                searchKey = likeKey,
                fromDate = startDate,
                toDate = endDate,
                limit = Int.MAX_VALUE,
                offset = 0L,
                mapper = { event ->
                    GetUpcoming(
                        eventID = event.eventID,
                        eventTitle = event.eventTitle,
                        headliners = event.headliners,
                        eventDateTime = event.eventDateTime,
                        announceDateTimeUTC = event.announceDateTimeUTC,
                        doorDateTime = event.doorDateTime,
                        callToAction = event.callToAction,
                        supportingText = event.supportingText,
                        eventDescription = event.eventDescription,
                        tour = event.tour,
                        mediaURL = event.mediaURL,
                        venueID = event.venueID,
                        venueTitle = event.venueTitle,
                        venueRegion = event.venueRegion,
                        venueUrl = event.venueUrl,
                        ticketingStatus = event.ticketingStatus,
                        ticketURL = event.ticketURL,
                        offSaleDateTime = event.offSaleDateTime,
                        onSaleDateTime = event.onSaleDateTime,
                        bio = event.bio,
                        createdUTC = event.createdUTC,
                        modifiedUTC = event.modifiedUTC
                    )
                }
            ).executeAsList()
        }
        val events = loadEvents(fromDate, toDate)

        // map is inline, so the suspending withContext calls inside the lambda are allowed; events
        // are handled one after another, so N events cost 2N performer lookups, none of them in
        // parallel.
        val eventList = events.map { event ->

            val eventId = event.eventID

            val headlinePerformers = withContext(Dispatchers.IO) {
                loadHeadliners(topEventId = eventId, mapper = mapper)
            }
            val supportingPerformers = withContext(Dispatchers.IO) {
                loadSupporters(topEventId = eventId, mapper = mapper)
            }

            BotEventData(
                eventID = event.eventID,
                createdUTC = event.createdUTC,
                modifiedUTC = event.modifiedUTC,
                eventTitle = event.eventTitle,
                headliners = event.headliners,
                supportingText = event.supportingText,
                tour = event.tour,
                eventDateTime = event.eventDateTime,
                doorDateTime = event.doorDateTime,
                announceDateTimeUTC = event.announceDateTimeUTC,
                venueID = event.venueID,
                venueTitle = event.venueTitle,
                venueRegion = event.venueRegion,
                venueUrl = event.venueUrl,
                ticketingStatus = event.ticketingStatus,
                ticketURL = event.ticketURL,
                callToAction = event.callToAction,
                mediaURL = event.mediaURL,
                eventDescription = event.eventDescription,
                bio = event.bio,
                headlinePerformers = headlinePerformers,
                supportingPerformers = supportingPerformers
            )
        }

        // Order follows the event query's result; if no event matches, the list is empty and no
        // performer lookups run.
        return eventList
    }
}
