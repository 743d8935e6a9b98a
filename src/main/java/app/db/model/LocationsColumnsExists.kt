/*
 * Carries lastMod and lastUpdated strings, printed by toString under snake_case labels.
 */
package app.db.model

data class LocationsColumnsExists(
    val lastMod: String,
    val lastUpdated: String
)
{
    override fun toString() =
        """
        |LocationsColumnsExists [
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
