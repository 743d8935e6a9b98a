/*
 * Value type for one named property attached to an item id, with its own id, a value_ string and
 * the last_mod and last_updated strings.
 */
package app.db.model

data class ItemExtraPropertiesTable (
    val id: Long,
    val itemId: Long,
    val propertyName: String,
    val value_: String,
    val last_mod: String,
    val last_updated: String
) {
    override fun toString(): String {
        // The "|" margin lets the template be indented in the source; trimMargin strips that
        // indentation and the blank edge lines.
        return """
            |ItemExtraPropertiesTable [
            |  id: ${this.id}
            |  itemId: ${this.itemId}
            |  propertyName: ${this.propertyName}
            |  value_: ${this.value_}
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
