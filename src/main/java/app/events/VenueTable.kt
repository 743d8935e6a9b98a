/*
 * Holds one venue as fifteen strings, and only venueID is required. Coordinates, time zone and the
 * two HTML fields are kept as raw text: nothing here converts the numbers or checks the markup.
 */
package app.events

data class VenueTable(
    val venueID: String,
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
    val venueBioHtml: String?,
    val venueLocationDetailsHtml: String?
) {
    /**
     * Prints one field per line in constructor order. Null values appear as null, and multi-line
     * HTML values spill across several lines of the output.
     */
    override fun toString(): String = """
  |VenueTable [
  |  venueID: $venueID
  |  title: $title
  |  url: $url
  |  longitude: $longitude
  |  latitude: $latitude
  |  timeZone: $timeZone
  |  address: $address
  |  city: $city
  |  mediaURL: $mediaURL
  |  bio: $bio
  |  boxOffice: $boxOffice
  |  directions: $directions
  |  region: $region
  |  venueBioHtml: $venueBioHtml
  |  venueLocationDetailsHtml: $venueLocationDetailsHtml
  |]
  """.trimMargin()
}
