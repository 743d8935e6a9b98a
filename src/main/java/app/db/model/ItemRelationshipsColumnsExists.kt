/*
 * Carries two text values, lastMod and lastUpdated, and prints them under snake_case labels in a
 * bracketed block.
 */
package app.db.model

data class ItemRelationshipsColumnsExists(
    val lastMod: String,
    val lastUpdated: String
)
{
    override fun toString() =
        """
        |ItemRelationshipsColumnsExists [
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
