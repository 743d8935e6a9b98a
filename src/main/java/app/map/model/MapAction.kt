/*
 * Sealed root with no members, extended by ApplyFilters and CloseMyPin.
 */
package app.map.model

sealed class MapAction {
}
