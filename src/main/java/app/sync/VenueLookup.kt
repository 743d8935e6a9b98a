/*
 * Fetches a single venue by ID, copies the row into a VenueTable and hands it to
 * venueRepo.venueMapper.mapVenue, returning that result typed as Any?.
 */
package app.sync

import app.data.InputHolder
import app.database.queries.VenueQuery
import app.events.VenueTable

class VenueLookup(private val venueRepo: InputHolder, private val venueId: String) {
    fun lookup(): Any? {
        val venue = VenueQuery(
            venueQueries = (venueRepo.venueQueries),
            venueID = venueId,
            mapper = { venue ->
                VenueTable(
                    venueID = venue.venueID,
                    venueTitle = venue.venueTitle,
                    venueUrl = venue.venueUrl,
                    venueRegion = venue.venueRegion,
                    createdUTC = venue.createdUTC,
                    modifiedUTC = venue.modifiedUTC
                )
            }
        ).executeAsOneOrNull()

        // When no row exists for venueId, the result is null and mapVenue is not called.
        return venue?.let {
            venueRepo.venueMapper.mapVenue(it)
        }
    }
}
