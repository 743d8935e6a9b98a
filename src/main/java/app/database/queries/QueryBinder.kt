/*
 * A single function object acts as a row mapper or as a parameter binder, depending on caseIndex.
 * arg carries either the mapper or the query whose fields are bound. The query classes here pass
 * their own instance as arg and hand the result to the driver as binders, so arg's type must match
 * the case or the cast throws ClassCastException. Binder cases return Unit.
 */
package app.database.queries

import app.data.PropertyMapper
import app.events.VenueTable
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement

// Case 0 maps a cursor row through the mapper; the other cases bind query parameters.
class QueryBinder(
    private val caseIndex: Int,
    val arg: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return if (caseIndex == 0) {

            val cursor = value as SqlCursor
            val mapper = arg as PropertyMapper

            // Columns 0, 3 and 5 are asserted non-null, so a NULL in any of them throws
            // NullPointerException. Columns 1, 2 and 4 pass through as nullable.
            mapper.invoke(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!)
        } else if (caseIndex == 1) {

            // Cases 1, 2 and 4 bind the same single eventId. EventQuery uses case 1 for
            // getEventModified, case 2 for getEvent and case 4 for getPerformerLinks.
            val statement = value as SqlPreparedStatement
            val query = arg as EventQuery<*>

            statement.bindString(1, query.eventId)

            Unit
        } else if (caseIndex == 2) {

            val statement = value as SqlPreparedStatement
            val query = arg as EventQuery<*>

            statement.bindString(1, query.eventId)

            Unit
        } else if (caseIndex == 3) {

            val statement = value as SqlPreparedStatement
            val query = arg as EventListQuery

            // Positions 1 to 4 all take searchTerm, so the statement must have nine parameters
            // with the term in the first four.
            statement.bindString(1, query.searchTerm)
            statement.bindString(2, query.searchTerm)
            statement.bindString(3, query.searchTerm)
            statement.bindString(4, query.searchTerm)
            // Case 3 binds region twice and regionFilter once. Case 6 binds region once and
            // regionFilter twice; that is the only difference between the two.
            statement.bindString(5, query.region)
            statement.bindString(6, query.region)
            statement.bindString(7, query.regionFilter)
            // startTime and pageSize are bound as longs at 8 and 9, after all the string
            // parameters.
            statement.bindLong(8, query.startTime)
            statement.bindLong(9, query.pageSize)

            Unit
        } else if (caseIndex == 4) {

            val statement = value as SqlPreparedStatement
            val query = arg as EventQuery<*>

            statement.bindString(1, query.eventId)

            Unit
        } else if (caseIndex == 5) {

            val statement = value as SqlPreparedStatement
            val query = arg as PerformersQuery<*>

            statement.bindString(1, query.eventId)
            statement.bindString(2, query.performerType)

            Unit
        } else if (caseIndex == 6) {

            val statement = value as SqlPreparedStatement
            val query = arg as EventListQuery

            statement.bindString(1, query.searchTerm)
            statement.bindString(2, query.searchTerm)
            statement.bindString(3, query.searchTerm)
            statement.bindString(4, query.searchTerm)
            statement.bindString(5, query.region)
            statement.bindString(6, query.regionFilter)
            statement.bindString(7, query.regionFilter)
            statement.bindLong(8, query.startTime)
            statement.bindLong(9, query.pageSize)

            Unit
        } else if (caseIndex == 7) {

            val statement = value as SqlPreparedStatement
            val query = arg as VenueTable

            // The 15 VenueTable fields bind in a fixed order, so the statement must list its
            // columns in that same order. For example, title goes to 2 and region to 13.
            statement.bindString(1, query.venueID)
            statement.bindString(2, query.title)
            statement.bindString(3, query.url)
            statement.bindString(4, query.longitude)
            statement.bindString(5, query.latitude)
            statement.bindString(6, query.timeZone)
            statement.bindString(7, query.address)
            statement.bindString(8, query.city)
            statement.bindString(9, query.mediaURL)
            statement.bindString(10, query.bio)
            statement.bindString(11, query.boxOffice)
            statement.bindString(12, query.directions)
            statement.bindString(13, query.region)
            statement.bindString(14, query.venueBioHtml)
            statement.bindString(15, query.venueLocationDetailsHtml)

            Unit
        } else if (caseIndex == 8) {

            val statement = value as SqlPreparedStatement
            val query = arg as VenueQuery<*>

            // Case 8 fills getVenue's single venueID parameter.
            statement.bindString(1, query.venueKey)

            Unit
        } else {

            val statement = value as SqlPreparedStatement
            val query = arg as VenueQuery<*>

            // The getVenues SQL uses its parameter twice, once for the null check and once for the
            // region match, so venueKey is bound at both 1 and 2.
            statement.bindString(1, query.venueKey)
            statement.bindString(2, query.venueKey)

            Unit
        }
    }
}
