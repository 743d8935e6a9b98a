/*
 * Value type pairing a last_mod and a last_updated string; its toString prints them as an
 * indented, bracketed block.
 */
package app.db.model

data class EventsColumnsExists (
    val last_mod: String,
    val last_updated: String
) {
    override fun toString(): String {
        return """
            |EventsColumnsExists [
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
