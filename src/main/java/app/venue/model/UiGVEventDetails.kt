/*
 * Display data for a single event, bundling nullable text fields, a styled description, a
 * performer list and the nested UiGVShowDetails.
 */
package app.venue.model

import android.text.Spanned
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * Every field except performers and details may be null. description is a Spanned, so it can carry
 * styling, and performers is an immutable list whose element type is left unchecked.
 */
data class UiGVEventDetails(
    val imageUrl: String?,
    val fallbackImageUrl: String?,
    val eventDateTimeVenue: String?,
    val titleText: String?,
    val supportText: String?,
    val ticketText: String?,
    val ticketUrl: String?,
    val doorsShowTimeText: String?,
    val description: Spanned?,
    val performers: b_2<*>,
    val details: UiGVShowDetails
) {
    override fun toString(): String {
        return "UiGVEventDetails(imageUrl=$imageUrl, fallbackImageUrl=$fallbackImageUrl, eventDateTimeVenue=$eventDateTimeVenue, titleText=$titleText, supportText=$supportText, ticketText=$ticketText, ticketUrl=$ticketUrl, doorsShowTimeText=$doorsShowTimeText, description=$description, performers=$performers, details=$details)"
    }
}
