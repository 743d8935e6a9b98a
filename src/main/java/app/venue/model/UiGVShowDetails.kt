/*
 * Show facts for display. The date, doors and show time, venue title and address are optional
 * plain strings, while the venue bio and directions are optional Spanned text that can carry
 * styling.
 */
package app.venue.model

import android.text.Spanned

data class UiGVShowDetails(
    val dateText: String?,
    val doorsShowTimeText: String?,
    val venueTitleText: String?,
    val venueAddressText: String?,
    val venueBio: Spanned?,
    val venueDirections: Spanned?
) {
    override fun toString(): String {
        return "UiGVShowDetails(dateText=$dateText, doorsShowTimeText=$doorsShowTimeText, venueTitleText=$venueTitleText, venueAddressText=$venueAddressText, venueBio=$venueBio, venueDirections=$venueDirections)"
    }
}
