package app.venues

/**
 * What the venues screen asks of its view model: load or refresh the venues of a region, or open
 * a venue's details.
 */
sealed interface VenuesAction
