package ui.venuedetails

/**
 * Intent carrying the link to open, passed as it stands.
 */
internal data class OpenLink(val url: String) : VenueDetailsIntent
