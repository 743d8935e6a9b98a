/*
 * Venue details screen state: loading and error flags plus venue data, which may be null. toString
 * labels it GVVenueDetailsUiState.
 */
package ui.venuedetails

import ui.venuedetails.VenueDetailsViewData

data class VenueDetailsUiState(
    val isLoading: Boolean,
    val showError: Boolean,
    val venue: VenueDetailsViewData?,
) {
    override fun toString(): String =
        "GVVenueDetailsUiState(isLoading=$isLoading, showError=$showError, venue=$venue)"
}
