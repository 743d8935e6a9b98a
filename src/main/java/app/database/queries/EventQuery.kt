/*
 * Runs one of three reads on the shared driver, each taking one parameter. caseIndex picks the
 * read, the listener list the query joins, and the name toString returns. eventId is the only
 * input, bound at position 1 by QueryBinder case 1, 2 or 4. CacheListProvider cases 0, 4 and 7
 * refresh the first two reads, and cases 1 and 5 refresh the third.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement

// caseIndex: 0 = getEventModified, 1 = getEvent, otherwise getPerformerLinks
@Suppress("UNCHECKED_CAST")
class EventQuery<out T : Any>(
    private val caseIndex: Int,
    val queries: EventQueries,
    val eventId: String?,
    mapper: (SqlCursor) -> T
) : Query<T>(
    when (caseIndex) {
        /**
         * caseIndex 0 listens on performerListeners and caseIndex 1 on venueListeners. Both lists
         * are in the join CacheListProvider returns for cases 0, 4 and 7.
         */
        0 -> queries.performerListeners
        1 -> queries.venueListeners
        else -> queries.venueQueryListeners
    },
    mapper
) {

    override fun execute(): SqlCursor {

        if (caseIndex == 0) {
            return queries.driver.executeQuery(
                identifier = 1736426611,
                sql = "SELECT EventTable.eventID, EventTable.modifiedUTC\nFROM EventTable\nWHERE eventID = ?",
                parameters = 1,
                binders = QueryBinder(1, this) as SqlPreparedStatement.() -> Unit
            )
        } else if (caseIndex == 1) {
            return queries.driver.executeQuery(
                identifier = -320305270,
                sql = "SELECT EventTable.*, VenueTable.title AS venueTitle, VenueTable.url AS venueUrl, VenueTable.region AS venueRegion\nFROM EventTable\nJOIN VenueTable ON EventTable.venueID = VenueTable.venueID\nWHERE eventID = ?",
                parameters = 1,
                binders = QueryBinder(2, this) as SqlPreparedStatement.() -> Unit
            )
        }

        // Here QueryBinder case 4 binds eventId into the performerID condition, so for this read
        // eventId must hold a performer ID.
        return queries.driver.executeQuery(
            identifier = 1051912603,
            sql = "SELECT * FROM PerformerLink\nWHERE performerID = ?",
            parameters = 1,
            binders = QueryBinder(4, this) as SqlPreparedStatement.() -> Unit
        )

    }

    override fun toString(): String {
        if (caseIndex == 0) {
            return "EventTable.sq:getEventModified"
        } else if (caseIndex == 1) {
            return "EventTable.sq:getEvent"
        }
        return "EventTable.sq:getPerformerLinks"
    }
}
