/*
 * Holds one upcoming event with the same twenty fields, order and nullability as GetJustAnnounced.
 * It is a separate type, so the two never compare equal even with identical values.
 */
package app.events

data class GetUpcoming(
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
     * Prints one field per line. Values are interpolated before trimMargin runs, so a multi-line
     * value whose later lines start with optional whitespace and a bar loses that prefix.
     */
    override fun toString(): String = """
  |GetUpcoming [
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
