package app.database.queries

import com.squareup.sqldelight.Query

class VenueListProvider(
    val owner: VenueQueries,
    private val caseIndex: Int
) : () -> List<Query<*>> {
    /**
     * Both branches return the same lists; the cast throws if database is not an
     * EventDbQueries.
     */
    override fun invoke(): List<Query<*>> {
        if (caseIndex == 0) {
            val queries = (owner.database as EventDbQueries).upcomingEventsQuery
            return queries.eventVenueListeners + queries.venueListeners
        }
        val queries = (owner.database as EventDbQueries).upcomingEventsQuery
        return queries.eventVenueListeners + queries.venueListeners
    }
}
