/*
 * VenuesAction carrying the regionName whose venues are to be loaded.
 */
package app.venues

data class LoadVenues(val regionName: String) : VenuesAction
