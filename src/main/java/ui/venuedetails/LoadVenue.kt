/*
 * Venue-details intent that carries one venue id; toString prints it as Load(venueId=…).
 */
package ui.venuedetails

data class LoadVenue(val venueId: String) : VenueDetailsIntent {
    override fun toString(): String = "Load(venueId=$venueId)"
}
