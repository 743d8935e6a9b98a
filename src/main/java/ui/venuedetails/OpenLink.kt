/*
 * Venue-details intent value carrying one URL string, compared by value.
 */
package ui.venuedetails

data class OpenLink(val url: String) : VenueDetailsIntent
