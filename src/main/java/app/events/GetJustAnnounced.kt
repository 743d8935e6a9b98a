/*
 * Holds one just-announced event as twenty strings, with event, ticketing and venue fields
 * together. Only eventID, createdUTC and modifiedUTC are non-null. No field is parsed or validated
 * here, and equality compares all twenty values.
 */
package app.events

data class GetJustAnnounced(
    val eventID: String,
    val createdUTC: String,
    val modifiedUTC: String,
    val eventTitle: String?,
    val headliners: String?,
    val supportingText: String?,
    val tour: String?,
    val eventDateTime: String?,
    val doorDateTime: String?,
    val venueID: String?,
    val ticketingStatus: String?,
    val ticketURL: String?,
    val callToAction: String?,
    val mediaURL: String?,
    val eventDescription: String?,
    val bio: String?,
    val announceDateTimeUTC: String?,
    val venueTitle: String?,
    val venueUrl: String?,
    val venueRegion: String?
) {
    /**
     * Replaces the generated one-line toString with one field per line. trimMargin runs after
     * interpolation and drops the blank first and last lines and each margin. Null fields print as
     * null.
     */
    override fun toString(): String = """
  |GetJustAnnounced [
  |  eventID: $eventID
  |  createdUTC: $createdUTC
  |  modifiedUTC: $modifiedUTC
  |  eventTitle: $eventTitle
  |  headliners: $headliners
  |  supportingText: $supportingText
  |  tour: $tour
  |  eventDateTime: $eventDateTime
  |  doorDateTime: $doorDateTime
  |  venueID: $venueID
  |  ticketingStatus: $ticketingStatus
  |  ticketURL: $ticketURL
  |  callToAction: $callToAction
  |  mediaURL: $mediaURL
  |  eventDescription: $eventDescription
  |  bio: $bio
  |  announceDateTimeUTC: $announceDateTimeUTC
  |  venueTitle: $venueTitle
  |  venueUrl: $venueUrl
  |  venueRegion: $venueRegion
  |]
  """.trimMargin()
}
