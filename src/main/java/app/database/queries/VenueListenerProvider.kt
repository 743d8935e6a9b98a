/*
 * Gives the live queries to refresh after a venue write. Every caseIndex returns the same join:
 * eventIdListeners, eventListeners and venueListeners from eventQueries, plus justAnnouncedQuery's
 * venueListeners and eventVenueListeners. VenueQueries.deleteVenuesNotIn uses it with caseIndex 1.
 */
package app.database.queries

import com.squareup.sqldelight.Query

class VenueListenerProvider(
    val owner: VenueQueries,
    private val caseIndex: Int
) : () -> List<Query<*>> {
    override fun invoke(): List<Query<*>> {
        if (caseIndex == 0) {
            // The cast throws ClassCastException when owner.database holds any TransacterImpl
            // other than EventDbQueries.
            val database = owner.database as EventDbQueries
            val query = database.eventQueries
            return query.eventIdListeners + query.eventListeners + database.justAnnouncedQuery.venueListeners +
                    database.justAnnouncedQuery.eventVenueListeners + database.eventQueries.venueListeners
        } else if (caseIndex == 1) {
            val database = owner.database as EventDbQueries
            val query = database.eventQueries
            return query.eventIdListeners + query.eventListeners + database.justAnnouncedQuery.venueListeners +
                    database.justAnnouncedQuery.eventVenueListeners + database.eventQueries.venueListeners
        }
        val database = owner.database as EventDbQueries
        val query = database.eventQueries
        return query.eventIdListeners + query.eventListeners + database.justAnnouncedQuery.venueListeners +
                database.justAnnouncedQuery.eventVenueListeners + database.eventQueries.venueListeners
    }
}
