/*
 * Links one performer to one event by ID, with a type string. All three fields are non-null.
 */
package app.events

data class PerformerEventJoin(
    val performerID: String,
    val eventID: String,
    val type: String
) {
    override fun toString(): String = """
  |PerformerEventJoin [
  |  performerID: $performerID
  |  eventID: $eventID
  |  type: $type
  |]
  """.trimMargin()
}
