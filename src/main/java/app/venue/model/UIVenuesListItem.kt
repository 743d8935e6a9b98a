/*
 * Display data for one venue row. The id, title and address are required, while both image URLs
 * may be null.
 */
package app.venue.model

data class UIVenuesListItem(
    val venueId: String,
    val title: String,
    val address: String,
    val imageUrl: String?,
    val fallbackImageUrl: String?
) {
    override fun toString(): String {
        return "UIVenuesListItem(venueId=$venueId, title=$title, address=$address, imageUrl=$imageUrl, fallbackImageUrl=$fallbackImageUrl)"
    }
}
