/*
 * Holds three nullable strings for the whole event collection (a modified stamp, a base URL and a
 * checksum) and prints them in the shared listing form, passing the checksum to
 * BooleanHashing.build.
 */
package app.events

import shared.BooleanHashing

public data class GetEventsModified(
    val eventsModifiedUTC: String?,
    val eventsBaseURL: String?,
    val eventsChecksum: String?
) {
    override fun toString(): String {
        return BooleanHashing.build(
            StringBuilder("\n  |GetEventsModified [\n  |  eventsModifiedUTC: ").append(this.eventsModifiedUTC)
                .append("\n  |  eventsBaseURL: ").append(this.eventsBaseURL)
                .append("\n  |  eventsChecksum: "),
            this.eventsChecksum,
            "\n  |]\n  "
        )
    }
}
