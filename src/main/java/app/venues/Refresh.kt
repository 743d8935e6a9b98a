/*
 * Same regionName shape as LoadVenues, but a distinct type, so the two never compare equal.
 */
package app.venues

data class Refresh(val regionName: String) : VenuesAction
