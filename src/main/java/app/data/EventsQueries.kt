package app.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queries of Events.sq: events joined with their item and location, by schedule or by item.
 * The statements are built by EventsQuery.
 */
class EventsQueries(
    @JvmField val database: AppDatabase,
    @JvmField val driver: SqlDriver,
) : TransacterImpl(driver) {
    @JvmField val getAllEvents: MutableList<Query<*>> = CopyOnWriteArrayList()
    @JvmField val getEventsForItemId: MutableList<Query<*>> = CopyOnWriteArrayList()
}
