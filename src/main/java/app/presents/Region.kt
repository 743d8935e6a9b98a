/*
 * DEFAULT finds the region flagged default, US; none flagged would throw.
 */
package app.presents

enum class Region(val isDefault: Boolean = false) {
    US(true),
    EU;

    companion object {
        val DEFAULT: Region = entries.find { it.isDefault } ?: error("Must have default region.")
    }
}
