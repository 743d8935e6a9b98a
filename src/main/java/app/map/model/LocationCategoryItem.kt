/*
 * Holds one map location category with its icons and locations; copyWithLocations swaps only the
 * location list and keeps every other field.
 */
package app.map.model

internal data class LocationCategoryItem(
    val id: Int,
    val title: String,
    val iconUrl: String?,
    val defaultIconRes: Int?,
    val locations: List<MapLocationItem>,
    val normalIcon: MapLocationItemIcon,
    val pressedIcon: MapLocationItemIcon,
) {
    fun copyWithLocations(locations: List<MapLocationItem>): LocationCategoryItem = copy(locations = locations)
}
