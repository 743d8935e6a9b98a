/*
 * Combines a performer's fields with one performer–event link, so the performer ID appears twice,
 * the second time as performerID_. Only name and bio may be null.
 */
package app.events

data class GetPerformers(
    val performerID: String,
    val name: String?,
    val bio: String?,
    val performerID_: String,
    val eventID: String,
    val type: String
) {
    override fun toString(): String = """
  |GetPerformers [
  |  performerID: $performerID
  |  name: $name
  |  bio: $bio
  |  performerID_: $performerID_
  |  eventID: $eventID
  |  type: $type
  |]
  """.trimMargin()
}
