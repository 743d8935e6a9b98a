/*
 * Carries the same fields as EventTable plus three nullable venue fields (title, url, region). Its
 * hand-written toString mirrors EventTable's layout with a GetEvent header, and data-class
 * equality, hashing and copy cover all twenty fields.
 */
package app.events

import shared.BooleanHashing

public data class GetEvent(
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
     * The listing follows constructor order. venueRegion, the last field, goes to
     * BooleanHashing.build together with the closing text as separate arguments instead of being
     * appended, so adding or reordering fields means moving that split as well. As in EventTable,
     * each null field appended on the builder prints as null.
     */
    override fun toString(): String {
        return BooleanHashing.build(
            StringBuilder("\n  |GetEvent [\n  |  eventID: ").append(this.eventID)
                .append("\n  |  createdUTC: ").append(this.createdUTC)
                .append("\n  |  modifiedUTC: ").append(this.modifiedUTC)
                .append("\n  |  eventTitle: ").append(this.eventTitle)
                .append("\n  |  headliners: ").append(this.headliners)
                .append("\n  |  supportingText: ").append(this.supportingText)
                .append("\n  |  tour: ").append(this.tour)
                .append("\n  |  eventDateTime: ").append(this.eventDateTime)
                .append("\n  |  doorDateTime: ").append(this.doorDateTime)
                .append("\n  |  venueID: ").append(this.venueID)
                .append("\n  |  ticketingStatus: ").append(this.ticketingStatus)
                .append("\n  |  ticketURL: ").append(this.ticketURL)
                .append("\n  |  callToAction: ").append(this.callToAction)
                .append("\n  |  mediaURL: ").append(this.mediaURL)
                .append("\n  |  eventDescription: ").append(this.eventDescription)
                .append("\n  |  bio: ").append(this.bio)
                .append("\n  |  announceDateTimeUTC: ").append(this.announceDateTimeUTC)
                .append("\n  |  venueTitle: ").append(this.venueTitle)
                .append("\n  |  venueUrl: ").append(this.venueUrl)
                .append("\n  |  venueRegion: "),
            this.venueRegion,
            "\n  |]\n  "
        )
    }
}
