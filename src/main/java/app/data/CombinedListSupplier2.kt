/*
 * Gathers listener lists from several query objects of the shared database into one new list, in a
 * fixed order. The database and its query objects are cast to concrete types on each call, so a
 * differently built database fails with ClassCastException.
 */
package app.data

import app.database.queries.VenueQueries

/**
 * weekNumber only selects a branch, and both branches build the same list, so its value does not
 * change the result.
 */
public class CombinedListSupplier2(public val databaseQueries: VenueQueries, public val weekNumber: Int) : () -> List<Any?> {
    public override operator fun invoke(): List<Any?> {
        when (this.weekNumber) {
            // Each call re-reads the lists, so listeners registered since the last call are
            // included.
            0 -> {
                val database = this.databaseQueries.database as AppDatabase
                val locationsListeners = (database.itemRelationshipsQueries as DatabaseSchema).locationsListeners
                val venueQueries = database.locationQueries as VenueQueries
                val list = locationsListeners + venueQueries.venueListeners
                val lastUpdateQueries = database.lastUpdateQueries as LastUpdateQueries
                // List concatenation keeps this order: locations probe, venue, then four of the
                // event queries' lists and the event-venue listeners. Duplicates are kept.
                return list + lastUpdateQueries.lastUpdateKeys + lastUpdateQueries.lastUpdateList + lastUpdateQueries.lastUpdateJoin + lastUpdateQueries.lastUpdateSelector + venueQueries.eventVenueListeners
            }
            else -> {
                val database = this.databaseQueries.database as AppDatabase
                val locationsListeners = (database.itemRelationshipsQueries as DatabaseSchema).locationsListeners
                val venueQueries = database.locationQueries as VenueQueries
                val list = locationsListeners + venueQueries.venueListeners
                val lastUpdateQueries = database.lastUpdateQueries as LastUpdateQueries
                return list + lastUpdateQueries.lastUpdateKeys + lastUpdateQueries.lastUpdateList + lastUpdateQueries.lastUpdateJoin + lastUpdateQueries.lastUpdateSelector + venueQueries.eventVenueListeners
            }
        }
    }
}
