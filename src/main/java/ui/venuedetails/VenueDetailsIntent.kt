package ui.venuedetails

/**
 * What the venue details screen asks its view model to do: load a venue or open a link.
 */
sealed interface VenueDetailsIntent
