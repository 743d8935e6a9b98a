/*
 * Pairs an event id with its modified stamp, both required, and prints them in the shared indented
 * listing form.
 */
package app.events

import shared.BooleanHashing

public data class GetEventModified(
    val eventID: String,
    val modifiedUTC: String
) {
    override fun toString(): String {
        return BooleanHashing.build(
            StringBuilder("\n  |GetEventModified [\n  |  eventID: ").append(this.eventID)
                .append("\n  |  modifiedUTC: "),
            this.modifiedUTC,
            "\n  |]\n  "
        )
    }
}
