/*
 * Holds an id pairing an item id with a keyword id, plus two text timestamps, and renders them as
 * a multi-line block.
 */
package app.db.model

data class ItemKeywordsTable(
    val id: Long,
    val itemId: Long,
    val keywordId: Long,
    val lastMod: String,
    val lastUpdated: String,
)
{
    override fun toString() =
        """
        |ItemKeywordsTable [
        |  id: $id
        |  itemId: $itemId
        |  keywordId: $keywordId
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
