/*
 * Value type holding a last_mod and a last_updated string; its toString lists them in an indented
 * block under the class name.
 */
package app.db.model

data class ItemExtraPropertiesColumnsExists (
    val last_mod: String,
    val last_updated: String
) {
    override fun toString(): String {
        return """
            |ItemExtraPropertiesColumnsExists [
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
