/*
 * Value type for a parent-child link with an id, a child id, a nullable parent id, a rank, the two
 * timestamp strings and a path.
 */
package app.db.model

data class GetChildItems (
    val id: Long,
    val childId: Long,
    val parentId: Long?,
    val rank: Long,
    val last_mod: String,
    val last_updated: String,
    val path: String

) {
    override fun toString(): String {
        // A null parentId prints as "  parentId: null"; the trailing blank line in the constructor
        // list has no effect.
        return """
            |GetChildItems [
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
