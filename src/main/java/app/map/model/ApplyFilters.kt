/*
 * A MapAction subclass carrying a list of categories of any type.
 */
package app.map.model

data class ApplyFilters(val categories: List<Any>) : MapAction() {}
