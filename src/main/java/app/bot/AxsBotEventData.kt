/*
 * Holds one event's fields as plain strings, with only eventId, createdUTC and modifiedUTC
 * required; dates stay unparsed, and the headliner and supporting-act lists have no fixed element
 * type.
 */
package app.bot

data class AxsBotEventData(
    val eventId: String,
    val createdUTC: String,
    val modifiedUTC: String,
    val eventTitleText: String?,
    val headlinersText: String?,
    val supportingText: String?,
    val tour: String?,
    val eventDateTime: String?,
    val doorDateTime: String?,
    val announceDateTimeUTC: String?,
    val venueId: String?,
    val venueTitle: String?,
    val venueRegion: String?,
    val venueUrl: String?,
    val ticketingStatus: String?,
    val ticketURL: String?,
    val callToAction: String?,
    val media: String?,
    val eventDescription: String?,
    val bio: String?,
    val headliners: List<*>,
    val supportingActs: List<*>
)
