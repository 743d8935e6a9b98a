/*
 * Builds the map listing state from a base state by filtering categories and locations, rebuilding
 * markers and making a cluster for the selected location. Category selection is applied first,
 * then the nearby category is replaced, then the text query, so each step sees the result of the
 * one before. The filtered categories feed buildFilteredState, the marker set and the cluster, and
 * the cluster decides the final empty reason.
 */
package app.map.model

import app.listing.ListingEmptyReason
import app.listing.ListingUiState
import app.map.mapper.PoiMapper
import app.map.marker.MapCluster
import app.map.marker.MapLocation
import app.map.marker.MapLocationDetails
import app.map.poi.PoiMarker
import com.synotec.core.features.navigation.types.GeoPosition
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

internal suspend fun MapViewModel.filterMapState(
    base: ListingUiState,
    categories: List<LocationCategoryItem>,
    locations: List<MapLocationItem>,
    markers: List<MapLocation>,
): ListingUiState {
        var filteredCategories = categories
        var filteredLocations = locations

        if (base.hasCategorySelection) {
            val selected = base.selectedCategoryIds
            // Locations are filtered only when two or more categories are selected; a single
            // selection leaves them untouched here.
            if (selected.size > 1) {
                filteredLocations = filteredLocations.filter { it.categoryId in selected }
            }
        }

        // If filtering left no locations, every category keeps its original list; otherwise a
        // mutable copy is needed because the input list is read-only.
        if (filteredLocations.isNotEmpty()) {
            val mutable = filteredCategories.toMutableList()
            // The category with id -200 holds all nearby locations
            val i = mutable.indexOfFirst { it.id == -200 }
            if (i != -1) mutable[i] = mutable[i].copyWithLocations(filteredLocations)
            filteredCategories = mutable
        }

        val query = base.query
        if (query.isNotBlank()) {
            // Title matches win: if any category title starts with the query, only those
            // categories remain, with all their locations. Otherwise each category keeps only the
            // locations whose name or public or private tags contain the query, and categories
            // with no match are dropped.
            val byPrefix =
                filteredCategories.filter { c -> c.title.startsWith(query, ignoreCase = true) }
            filteredCategories =
                if (byPrefix.isNotEmpty()) {
                    byPrefix
                } else {
                    filteredCategories.mapNotNull { c ->
                        val matched =
                            c.locations.filter { loc ->
                                loc.name.contains(query, ignoreCase = true) ||
                                        (loc.publicTags + loc.privateTags).any {
                                            it.contains(query, ignoreCase = true)
                                        }
                            }
                        if (matched.isEmpty()) null else c.copyWithLocations(matched)
                    }
                }
        }

        // The selected ids are read from the built state, not from base, so they reflect
        // buildFilteredState's result.
        var state = base.buildFilteredState(filteredCategories, markers, filteredLocations)
        val selectedId = state.selectedLocationId
        val selected = state.selectedCategoryIds

        // Recompute markers
        val selectedCategoryLocations =
            filteredCategories.filter { it.id in selected }.flatMap { it.locations }
        // A marker is kept if its categoryIds contain the id of any location in the selected
        // categories, or if it is the selected location itself.
        val markerLocations =
            markers.filter { loc ->
                (selectedCategoryLocations.isNotEmpty() && selectedCategoryLocations.any {
                    loc.categoryIds.contains(
                        it.id,
                    )
                }) ||
                        (selectedId != null && loc.id == selectedId)
            }
        // The LinkedHashSet drops equal entries and keeps insertion order; then any marker whose
        // latitude or longitude is exactly 0.0 is removed.
        val newMarkers = markerLocations.mapTo(LinkedHashSet()) { poi ->
            MapLocationDetails(
                poi.id,
                GeoPosition(poi.lat, poi.lng),
                poi.normalIcon,
                poi.pressedIcon,
            )
        }
            .filter { it.position.latitude != 0.0 && it.position.longitude != 0.0 }
        val loadMap = newMarkers.flatMap { listOf(it.normalIcon, it.pressedIcon) }
        // Icons of the kept markers are merged into the existing icon set, so no earlier icon is
        // removed here.
        state = state.copy(icons = (state.icons union loadMap).toImmutableSet())

        // A cluster exists only when a location is selected and a marker with that id is present;
        // otherwise poiCluster is null.
        val poiCluster = selectedId?.let { id ->
            markers.firstOrNull { it.id == id }?.let { poi ->
                val poiCategories = filteredCategories.filter { c ->
                    c.locations.any { l -> poi.categoryIds.contains(l.id) }
                }
                val categoryRefs = toCategoryRefs(poiCategories)
                val categoryRefIds = categoryRefs.map { it.id }.toSet()
                val categoryPois =
                    selectedCategoryLocations.filter { l -> poi.categoryIds.contains(l.id) }
                val poiMarkers = mutableListOf<PoiMarker>()
                // Every matching location becomes a marker, and those with isFeatured set are also
                // collected, so the featured list is an ordered subset of the full list.
                val allPoiMarkers = categoryPois.map {
                    PoiMapper.toMarker(it, markers).also { m ->
                        if (it.isFeatured) poiMarkers += m
                    }
                }
                // selectedIds keeps only the selected category ids that also appear among the
                // cluster's category refs.
                MapCluster(
                    id = poi.id,
                    name = poi.name.uppercase(),
                    categoryRefs = categoryRefs,
                    allPoiMarkers = poiMapper.build(allPoiMarkers).toImmutableList(),
                    featuredPoiMarkers = poiMapper.build(poiMarkers).toImmutableList(),
                    selectedIds = selected.filter { it in categoryRefIds }.toImmutableList(),
                )
            }
        }
        // With no cluster, the built state's reason stands. An empty category list during a search
        // gives NO_SEARCH_RESULTS; with a blank query, an empty list reaches the second case,
        // because none on an empty list is true.
        val emptyReason =
            if (poiCluster == null) {
                state.emptyReason
            } else {
                val activeCategories = poiCluster.categoryRefs
                when {
                    state.query.isNotEmpty() && activeCategories.isEmpty() ->
                        ListingEmptyReason.NO_SEARCH_RESULTS

                    activeCategories.none { it.id in poiCluster.selectedIds } ->
                        ListingEmptyReason.NO_SELECTED_CATEGORIES_IN_CLUSTER

                    else -> null
                } ?: state.emptyReason
            }
        // Cluster, markers and reason are set in one copy, after the icons were merged.
        state =
            state.copy(
                cluster = poiCluster,
                markers = newMarkers.toImmutableList(),
                emptyReason = emptyReason,
            )
        return state
}
