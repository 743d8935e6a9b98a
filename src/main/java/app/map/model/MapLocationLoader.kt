/*
 * Turns item records into map categories and locations. loadCategory fetches a category record by
 * id, reads its pin path and icon URLs from extra properties, then has loadLocations build the
 * locations. loadLocations loads the category's child records and each one's keywords. It drops
 * records without parseable coordinates, splits keywords into public and private tags and sets the
 * featured flag.
 */
package app.map.model

import app.categories.CategoryMapper
import app.data2.EventSource
import app.data2.PageRepository
import app.dispatch3.MultiTypeHandler
import app.settings2.IsFeaturedSetting
import app.util.title.TitleUtils
import app.locations.LocationMapper
import app.defaults.LocationCategoryDefault
import com.synotec.presents.data.model.Item

class MapLocationLoader(private val categoryMapper: CategoryMapper,
                        private val locationMapper: LocationMapper,
                        private val itemsProvider: EventSource,
                        private val keywordProvider: PageRepository,
                        private val pinIconProvider: MultiTypeHandler,
                        private val locationCategoryDefault: LocationCategoryDefault) {
    suspend fun loadCategory(categoryId: Int, includeFeaturedLocations: Boolean): LocationCategoryItem? {
        // A missing category record gives null rather than an empty category.
        val record = itemsProvider.loadItem(categoryId) ?: return null
        val locations = this.loadLocations(record, includeFeaturedLocations)
        // Absent properties become empty strings; a stored value of another type makes the String?
        // cast throw.
        val pinPath: String = record.extraProperties["MapPinPath"] as String? ?: ""
        val normalIconUrl: String = record.extraProperties["NormalIconUrl"] as String? ?: ""
        val pressedIconUrl: String = record.extraProperties["PressedIconUrl"] as String? ?: ""
        return LocationCategoryItem(record.id, record.title, pinPath, null, locations, MapLocationItemIcon(normalIconUrl, 80), MapLocationItemIcon(pressedIconUrl, 120))
    }

    internal suspend fun loadLocations(categoryItemRecord: Item, includeFeaturedLocations: Boolean): List<MapLocationItem> {
        val records = this.itemsProvider.loadSettings(categoryItemRecord.id)
        val result = ArrayList<MapLocationItem>()

        records.forEach {
            // Keywords are loaded for every record, even those later skipped for missing
            // coordinates.
            val keywords = this.keywordProvider.loadPageCount(it.id)
            // Coordinates are kept as text; a missing value or text like "abc" gives null, so the
            // record is left out.
            val latitude = (it.extraProperties["latitude"] as String?)?.toDoubleOrNull()
            val longitude = (it.extraProperties["longitude"] as String?)?.toDoubleOrNull()

            if (latitude != null && longitude != null) {
                val isThisLocationHideTags = TitleUtils.parseBooleanOrDefault(it.extraProperties["HideTags"] as String?, false)
                val isParentAreaHideTags = TitleUtils.parseBooleanOrDefault(categoryItemRecord.extraProperties["HideTags"] as String?, false)

                // Every tag counts as private when the location or its category hides tags
                val privateTags = ArrayList<String>()
                val publicTags = ArrayList<String>()
                // When neither flag is set, each keyword's own isPrivate() picks its list.
                keywords.forEach { keyword ->
                    if (isThisLocationHideTags || isParentAreaHideTags || keyword.isPrivate()) {
                        privateTags.add(keyword.keyword)
                    } else {
                        publicTags.add(keyword.keyword)
                    }

                }

                val isFeatured = IsFeaturedSetting.DEFAULT.isFeatured(it, null)
                // The category's pin path is what fills the item's categoryIconUrl field.
                val pinPath = categoryItemRecord.extraProperties["MapPinPath"] as String? ?: ""

                // The last argument is true only when the caller asked for featured locations and
                // the setting reports this record featured.
                result.add(MapLocationItem(it.id,
                        it.title,
                        latitude,
                        longitude,
                        publicTags,
                        privateTags,
                        categoryItemRecord.id,
                        categoryItemRecord.title,
                        pinPath,
                        it.content,
                        includeFeaturedLocations && isFeatured))
            }
        }
        // Records keep the order loadSettings returned, minus those without coordinates.
        return result
    }
}
