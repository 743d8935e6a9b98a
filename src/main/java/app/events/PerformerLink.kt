/*
 * Holds one link for a performerID and linkID pair. The title and href may be null, and the href
 * format is never checked.
 */
package app.events

data class PerformerLink(
    val performerID: String,
    val linkID: String,
    val linkTitle: String?,
    val linkHref: String?
) {
    override fun toString(): String = """
  |PerformerLink [
  |  performerID: $performerID
  |  linkID: $linkID
  |  linkTitle: $linkTitle
  |  linkHref: $linkHref
  |]
  """.trimMargin()
}
