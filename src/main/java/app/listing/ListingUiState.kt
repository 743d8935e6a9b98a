package app.listing

import app.map.marker.MapCluster
import app.map.marker.MapLocationDetails
import app.map.model.LocationCategoryItem
import app.map.model.MapLocationItem
import app.map.model.MapLocationItemIcon
import app.map.model.PinContent
import com.synotec.core.features.navigation.types.GeoPosition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * The interactive map's screen state: the category selection and the search query the user chose,
 * the categories and markers they leave shown, the selected point's cluster and content, and a
 * pin name's error.
 */
internal data class ListingUiState(
    val query: String = "",
    val selectedCategoryIds: Set<Int> = emptySet(),
    val selectedLocationId: Int? = null,
    val categories: List<LocationCategoryItem> = emptyList(),
    val nearbyLocations: List<MapLocationItem> = emptyList(),
    val markers: ImmutableList<MapLocationDetails> = persistentListOf(),
    val icons: ImmutableSet<MapLocationItemIcon> = persistentSetOf(),
    val cluster: MapCluster? = null,
    val emptyReason: ListingEmptyReason? = null,
    val error: ListingError? = null,
    val contentIds: ImmutableSet<Int> = persistentSetOf(),
    val content: PinContent? = null,
    val mode: ListingMode = ListingMode.POI_CONTENT,
    val position: GeoPosition? = null,
    val selectedContentId: Int? = null,
) {
    val hasCategorySelection: Boolean get() = selectedCategoryIds.isNotEmpty()

    /** This state showing [categories], with the nearby [locations] and no reason for an empty list unless nothing is left. */
    fun buildFilteredState(
        categories: List<LocationCategoryItem>,
        markers: List<Any>,
        locations: List<MapLocationItem>,
    ): ListingUiState = copy(
        categories = categories,
        nearbyLocations = locations,
        emptyReason = when {
            categories.isNotEmpty() -> null
            query.isNotBlank() -> ListingEmptyReason.NO_SEARCH_RESULTS
            else -> ListingEmptyReason.NO_LOCATIONS
        },
    )
}

/** Why the map's listing is empty. */
enum class ListingEmptyReason { NO_LOCATIONS, NO_SEARCH_RESULTS, NO_SELECTED_CATEGORIES_IN_CLUSTER }

/** A personal pin's name refused, with the message the screen shows. */
enum class ListingError(val message: String) {
    NAME_EMPTY("Give your pin a name."),
    MAX_LENGTH_EXCEEDED("A pin name can have at most 40 characters."),
    BAD_SPELLING("This name is not allowed. Please choose another one."),
}

/** What the listing under the map shows: the points, or one point's details. */
enum class ListingMode { POI_CONTENT, POI_DETAIL }
