/*
 * Holds one event record as seventeen string fields, of which only the id and the created and
 * modified stamps are non-null, and renders it as an indented multi-line listing. As a data class
 * it gets equality, hashing, copy and component functions over every field, and only toString is
 * written by hand.
 */
package app.events

import shared.BooleanHashing

public data class EventTable(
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
    val announceDateTimeUTC: String?
) {
    /**
     * Each label starts on a new line after a pipe, and a null field prints the text null through
     * StringBuilder.append. The last field and the closing bracket text are not appended here but
     * passed to BooleanHashing.build, and its string is returned.
     */
    override fun toString(): String {
        return BooleanHashing.build(
            StringBuilder("\n  |EventTable [\n  |  eventID: ").append(this.eventID)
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
                .append("\n  |  announceDateTimeUTC: "),
            this.announceDateTimeUTC,
            "\n  |]\n  "
        )
    }
}
