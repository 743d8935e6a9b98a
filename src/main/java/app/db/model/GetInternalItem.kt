/*
 * Value type whose fields match GetChildItems: an id, a child id, a nullable parent id, a rank,
 * the timestamp strings and a path.
 */
package app.db.model

data class GetInternalItem (
    val id: Long,
    val childId: Long,
    val parentId: Long?,
    val rank: Long,
    val last_mod: String,
    val last_updated: String,
    val path: String

) {
    override fun toString(): String {
        // The header line names GetInternalItem, so printed output tells it apart from a
        // GetChildItems instance that holds the same values.
        return """
            |GetInternalItem [
            |  id: ${this.id}
            |  childId: ${this.childId}
            |  parentId: ${this.parentId}
            |  rank: ${this.rank}
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |  path: ${this.path}
            |]
            """.trimMargin()
    }
}
