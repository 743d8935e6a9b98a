/*
 * Picks, by caseIndex, which live query lists to refresh after an event write. The lists come from
 * owner.database.eventQueries, not from owner itself.
 */
package app.database.queries

import com.squareup.sqldelight.Query

class CacheListProvider(
    val owner: EventQueries,
    private val caseIndex: Int
) : () -> List<Query<*>> {
    override fun invoke(): List<Query<*>> {

        if (caseIndex == 0 || caseIndex == 4 || caseIndex == 7) {
            val query = owner.database.eventQueries
            // Joining with + builds a new list, so the result is a snapshot of the four lists
            // taken when this call runs.
            return query.eventIdListeners + query.eventListeners + query.venueListeners + query.performerListeners
        } else if (caseIndex == 1 || caseIndex == 5) {
            return owner.database.eventQueries.venueQueryListeners
        }

        // Any caseIndex other than 0, 1, 4, 5 and 7 ends here.
        return owner.database.eventQueries.performerEventListeners
    }
}
