package app.data

import app.database.queries.VenueQueries

public class CombinedListSupplier2(public val databaseQueries: VenueQueries, public val weekNumber: Int) : () -> List<Any?> {
    public override operator fun invoke(): List<Any?> {
        // Both branches build the same list, so the week number does not change the result.
        when (this.weekNumber) {
            0 -> {
                // The casts assume the concrete database and query types; any other implementation
                // throws ClassCastException.
                val database = this.databaseQueries.database as AppDatabase
                val relationshipListeners = (database.itemRelationshipsQueries as DatabaseSchema).relationshipListeners
                val venueQueries = database.locationQueries as VenueQueries
                val list = relationshipListeners + venueQueries.venueListeners
                val lastUpdateQueries = database.lastUpdateQueries as LastUpdateQueries
                // List concatenation keeps this order: relationship, venue, last-update keys,
                // last-update, last-mod, timestamp, then event-venue listeners. Duplicates are
                // kept.
                return list + lastUpdateQueries.lastUpdateKeys + lastUpdateQueries.lastUpdateListeners + lastUpdateQueries.lastModListeners + lastUpdateQueries.timestampListeners + venueQueries.eventVenueListeners
            }
            else -> {
                val database = this.databaseQueries.database as AppDatabase
                val relationshipListeners = (database.itemRelationshipsQueries as DatabaseSchema).relationshipListeners
                val venueQueries = database.locationQueries as VenueQueries
                val list = relationshipListeners + venueQueries.venueListeners
                val lastUpdateQueries = database.lastUpdateQueries as LastUpdateQueries
                return list + lastUpdateQueries.lastUpdateKeys + lastUpdateQueries.lastUpdateListeners + lastUpdateQueries.lastModListeners + lastUpdateQueries.timestampListeners + venueQueries.eventVenueListeners
            }
        }
    }
}
