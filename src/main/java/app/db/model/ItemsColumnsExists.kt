/*
 * Carries lastMod and lastUpdated strings and prints them under snake_case labels in a bracketed
 * block.
 */
package app.db.model

data class ItemsColumnsExists(
    val lastMod: String,
    val lastUpdated: String
)
{
    override fun toString() =
        """
        |ItemsColumnsExists [
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
