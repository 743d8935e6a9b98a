/*
 * Reads venues. caseIndex 0 fetches one row by venueID and registers in venueListeners. Any other
 * value fetches all venues, or those of one region, and registers in eventVenueListeners. venueKey
 * is the only input, bound by QueryBinder case 8 or 9.
 */
package app.database.queries

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement

// caseIndex: 0 = getVenue, otherwise getVenues
@Suppress("UNCHECKED_CAST")
class VenueQuery<out T : Any>(
    private val caseIndex: Int,
    val queries: VenueQueries,
    val venueKey: String?,
    mapper: (SqlCursor) -> T
) : Query<T>(if (caseIndex == 0) queries.venueListeners else queries.eventVenueListeners, mapper) {

    override fun execute(): SqlCursor {

        if (caseIndex == 0) {
            return queries.driver.executeQuery(
                identifier = -1411495283,
                sql = "SELECT * FROM VenueTable WHERE venueID = ?",
                parameters = 1,
                binders = QueryBinder(8, this) as SqlPreparedStatement.() -> Unit
            )
        }
        // With venueKey null, the first CASE arm is true and every row is returned. With venueKey
        // 'north', only rows whose region equals 'north' match. The null identifier goes with SQL
        // text that changes with venueKey.
        return queries.driver.executeQuery(
            identifier = null,
            sql = """
    |SELECT * FROM VenueTable
    |WHERE
    |    (CASE
    |        WHEN ? IS NULL THEN 1 -- return all if no region filter
    |        WHEN ? ${if (venueKey == null) "IS" else "="} VenueTable.region THEN 1 -- return if region exactly matches
    |        ELSE 0
    |    END) = 1
    """.trimMargin(),
            parameters = 2,
            binders = QueryBinder(9, this) as SqlPreparedStatement.() -> Unit
        )

    }

    override fun toString(): String {
        if (caseIndex == 0) {
            return "VenuesTable.sq:getVenue"
        }
        return "VenuesTable.sq:getVenues"
    }
}
