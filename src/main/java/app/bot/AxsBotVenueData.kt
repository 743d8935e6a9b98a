/*
 * Describes one venue, with only venueId required; coordinates and time zone stay as strings, and
 * the add-on and HTML-block lists have no fixed element type.
 */
package app.bot

data class AxsBotVenueData(
    val venueId: String,
    val title: String?,
    val url: String?,
    val longitude: String?,
    val latitude: String?,
    val timeZone: String?,
    val address: String?,
    val city: String?,
    val mediaURL: String?,
    val bio: String?,
    val boxOffice: String?,
    val directions: String?,
    val region: String?,
    val addOns: List<*>,
    val venueBioHtmlBlocks: List<*>,
    val venueLocationDetailsHtmlBlocks: List<*>,
)
