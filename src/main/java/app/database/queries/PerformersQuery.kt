/*
 * Reads the performers joined to one event, filtered by performer type. QueryBinder case 5 binds
 * eventId at parameter 1 and performerType at parameter 2. The query registers in
 * performerEventListeners, which CacheListProvider returns for any caseIndex other than 0, 1, 4, 5
 * and 7.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement

@Suppress("UNCHECKED_CAST")
class PerformersQuery<out T : Any>(
    val queries: EventQueries,
    val eventId: String?,
    type: String,
    mapper: (SqlCursor) -> T
) : Query<T>(queries.performerEventListeners, mapper) {

    val performerType: String = type

    override fun execute(): SqlCursor {

        return queries.driver.executeQuery(
            identifier = 1906039669,
            sql = "SELECT * FROM Performer\nJOIN PerformerEventJoin ON Performer.performerID = PerformerEventJoin.performerID\nWHERE eventID = ? AND type = ?",
            parameters = 2,
            binders = QueryBinder(5, this) as SqlPreparedStatement.() -> Unit
        )
    }

    override fun toString(): String = "EventTable.sq:getPerformers"
}
