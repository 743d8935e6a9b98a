/*
 * Builds the ordered category list for the map: a near-me category from an item property, one from
 * the given icons and locations, then one per POI id that loads, sorted with ItemComparator. Ids
 * listed in categoryOrder come first in that order, and all others follow in their built order.
 */
package app.map.model

import app.image.ItemComparator
import app.map.category.loadImage
import com.synotec.presents.data.model.Item

internal suspend fun MapLocationLoader.loadPoiCategories(
    locationItem: Item,
    iconUrl: String,
    normalIconUrl: String,
    pressedIconUrl: String,
    poiIds: List<Int>,
    isLmEnabled: Boolean,
    locations: List<MapLocationItem>,
    categoryOrder: List<Int>,
): List<LocationCategoryItem> {
    val allItems = listOf(
        locationCategoryDefault.categoryIcons.loadImage(
            (locationItem.extraProperties["NearMeIcon"] as String?),
            emptyList(),
            "",
            "",
        ),
        locationCategoryDefault.categoryProvider.loadImage(
            iconUrl,
            locations,
            normalIconUrl,
            pressedIconUrl,
        ),
    ) + poiIds.mapNotNull { id -> loadCategory(id, isLmEnabled) }.sortedWith(ItemComparator())
    // If two categories share an id, the lookup keeps the last one; ids in categoryOrder with no
    // category are skipped.
    val lookup = allItems.associateBy { it.id }
    val poiCategories = categoryOrder.mapNotNull { lookup[it] }
    val remainingCategories = allItems.filter { it.id !in categoryOrder }
    return poiCategories + remainingCategories
}
