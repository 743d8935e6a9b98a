/*
 * Holds an item with a type, name, title, content, image URL, a Long unpublished value and two
 * text timestamps.
 */
package app.db.model

data class ItemsTable(
    val id: Long,
    val itemType: String,
    val name: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val unpublished: Long,
    val lastMod: String,
    val lastUpdated: String
) {
    /**
     * trimMargin cuts each line up to and including its leading bar and drops the blank first and
     * last lines, so output starts at ItemsTable [.
     */
    override fun toString() =
        """
        |ItemsTable [
        |  id: $id
        |  itemType: $itemType
        |  name: $name
        |  title: $title
        |  content: $content
        |  imageUrl: $imageUrl
        |  unpublished: $unpublished
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
