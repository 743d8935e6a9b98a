/*
 * Value type for one settings entry (a numeric id, a name, a value_ and the last_mod and
 * last_updated strings), with a multi-line toString.
 */
package app.db.model

data class AppDomainSettingsTable (
    val id: Long,
    val name: String,
    val value_: String,
    val last_mod: String,
    val last_updated: String
) {
    override fun toString(): String {
        // trimMargin removes the blank first and last lines and everything up to each '|', so the
        // output starts at the class name and ends at ']'.
        return """
            |AppDomainSettingsTable [
            |  id: ${this.id}
            |  name: ${this.name}
            |  value_: ${this.value_}
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
