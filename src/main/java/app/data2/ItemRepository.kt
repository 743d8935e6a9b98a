package app.data2

import app.data.EventMapper
import app.data.EventsQueries
import app.data.EventsQuery
import app.data.ItemsQueries
import app.data.LastUpdateQueries
import app.data.StatementAdapter
import app.db.model.GetAllEvents
import app.db.model.GetEventsForItemId
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.mapToEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The events of the content database, by schedule. Reads run on the IO dispatcher.
 */
class ItemRepository(
    @JvmField val itemsQueries: ItemsQueries,
    @JvmField val lastUpdateQueries: LastUpdateQueries,
) {
    /**
     * The events of schedule [scheduleId], each with its item and location, in the order the
     * database gives them. A null id matches no schedule, so it gives an empty list.
     */
    suspend fun loadEvents(scheduleId: Long?): List<Event> = withContext(Dispatchers.IO) {
        val queries = itemsQueries.database.eventsQueries as EventsQueries
        EventsQuery(queries, scheduleId, StatementAdapter(4, EventMapper(1)))
            .executeAsList()
            .mapNotNull { mapToEvent(it as GetAllEvents) }
    }

    /** The events of item [itemId], each with its location; rows that do not map are skipped. */
    suspend fun getEventsByItemId(itemId: Int): List<Event> = withContext(Dispatchers.IO) {
        val queries = itemsQueries.database.eventsQueries as EventsQueries
        EventsQuery(queries, itemId.toLong(), StatementAdapter(2, EventMapper(0)), 0.toByte())
            .executeAsList()
            .mapNotNull { mapToEvent(it as GetEventsForItemId) }
    }
}
