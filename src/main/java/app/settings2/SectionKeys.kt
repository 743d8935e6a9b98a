/*
 * Holds section key strings, each its camel-case name lowercased.
 */
package app.settings2

object SectionKeys {
    val collapsedListKey: String = "collapsedList".lowercase()
    val richContentKey: String = "richContent".lowercase()
    val subRootKey: String = "subRoot".lowercase()
}
