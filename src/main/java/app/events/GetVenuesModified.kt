/*
 * Carries three nullable venue strings, so an instance with every field null is valid. toString
 * lists each field on its own line.
 */
package app.events

data class GetVenuesModified(
    val venuesModifiedUTC: String?,
    val venuesBaseURL: String?,
    val venuesChecksum: String?
) {
    override fun toString(): String = """
  |GetVenuesModified [
  |  venuesModifiedUTC: $venuesModifiedUTC
  |  venuesBaseURL: $venuesBaseURL
  |  venuesChecksum: $venuesChecksum
  |]
  """.trimMargin()
}
