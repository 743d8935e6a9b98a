/*
 * Links a child id to an optional parent id with a rank, a path and two text timestamps.
 */
package app.db.model

data class ItemRelationshipsTable(
    val id: Long,
    val childId: Long,
    val rank: Long,
    val parentId: Long?,
    val path: String,
    val lastMod: String,
    val lastUpdated: String
)
{
    /**
     * Rank prints after path, unlike the constructor order, and a null parentId prints as the text
     * null.
     */
    override fun toString() =
        """
        |ItemRelationshipsTable [
        |  id: $id
        |  childId: $childId
        |  parentId: $parentId
        |  path: $path
        |  rank: $rank
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
