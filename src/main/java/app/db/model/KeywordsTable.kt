/*
 * Holds a keyword string with its id and two text timestamps, printed as a labelled block by
 * toString.
 */
package app.db.model

data class KeywordsTable(
    val id: Long,
    val keyword: String,
    val lastMod: String,
    val lastUpdated: String
)
{
    override fun toString() =
        """
        |KeywordsTable [
        |  id: $id
        |  keyword: $keyword
        |  last_mod: $lastMod
        |  last_updated: $lastUpdated
        |]
        """.trimMargin()
}
