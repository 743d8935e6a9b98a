/*
 * Value type holding a last_mod and a last_updated string; its toString prints them as a bracketed
 * block with one indented line per field.
 */
package app.db.model

data class AppDomainSettingsColumnsExists (
    val last_mod: String,
    val last_updated: String
) {
    override fun toString(): String {
        return """
            |AppDomainSettingsColumnsExists [
            |  last_mod: ${this.last_mod}
            |  last_updated: ${this.last_updated}
            |]
            """.trimMargin()
    }
}
