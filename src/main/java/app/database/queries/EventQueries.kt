/*
 * Holds the driver used for transactions and six lists of live queries. Each query class adds
 * itself to one list through its constructor, and providers such as CacheListProvider join lists
 * to choose which queries a write refreshes.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class EventQueries(
    val database: EventDbQueries,
    @JvmField val driver: SqlDriver
) : TransacterImpl(driver) {
    @JvmField val eventListeners = CopyOnWriteArrayList<Query<*>>()

    @JvmField val eventIdListeners = CopyOnWriteArrayList<Query<*>>()

    val performerListeners = CopyOnWriteArrayList<Query<*>>()

    val venueListeners = CopyOnWriteArrayList<Query<*>>()

    val performerEventListeners = CopyOnWriteArrayList<Query<*>>()

    val venueQueryListeners = CopyOnWriteArrayList<Query<*>>()
}
