/*
 * Display data for one event row. Only eventId is required; the title, date-time, supporting text,
 * venue title and both image URLs may all be null.
 */
package app.venue.model

data class UiGVEventListItem(
    val eventId: String,
    val eventTitle: String?,
    val eventDateTime: String?,
    val supportingText: String?,
    val venueTitle: String?,
    val imageUrl: String?,
    val fallbackImageUrl: String?
) {
    override fun toString(): String {
        return "UiGVEventListItem(eventId=$eventId, eventTitle=$eventTitle, eventDateTime=$eventDateTime, supportingText=$supportingText, venueTitle=$venueTitle, imageUrl=$imageUrl, fallbackImageUrl=$fallbackImageUrl)"
    }
}
