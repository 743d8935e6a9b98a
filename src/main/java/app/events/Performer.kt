/*
 * Holds one performer. Only performerID is required, and toString prints each field on its own
 * line.
 */
package app.events

data class Performer(

    val performerID: String,
    val name: String?,
    val bio: String?
) {
    override fun toString(): String = """
  |Performer [
  |  performerID: $performerID
  |  name: $name
  |  bio: $bio
  |]
  """.trimMargin()
}
