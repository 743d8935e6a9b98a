/*
 * Builds and updates the interactive map screen's state for the map item taken from the saved
 * state. reload loads the categories and their located children, appends the user's pins and a
 * near-me category, and publishes one point per location. onEvent runs each screen action in a
 * coroutine that edits ListingUiState through update, which filters the result against the loaded
 * categories and points. trackLocation fills nearbyLocations once fine location is allowed, and
 * creating or deleting a pin reloads everything.
 */
package app.map.model

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.data2.EventSource
import app.defaults.LocationCategoryDefault
import app.listing.ListingUiState
import app.location.LocationTracker
import app.map.mapper.PoiMapper
import app.map.marker.CategoryRef
import app.map.marker.MapLocation
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import location.filter.LocationRangeFilter
import profanity.ProfanityChecker
import timber.log.Timber

/**
 * The interactive map's state: the map item's categories and their locations (its children and
 * theirs, with coordinates), the user's pins and the points near the user; the category filter and
 * the search the user applies, and the markers and cluster they leave.
 */
class MapViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val itemsProvider: EventSource,
    private val locationTracker: LocationTracker,
    private val analyticsManager: AnalyticsManager,
    internal val mapLayerProvider: ProfanityChecker,
) : AndroidViewModel(application) {

    /**
     * The view model can't be built without an "item" entry in the saved state: the !! throws when
     * it is missing.
     */
    private val item: Item = savedStateHandle.get<Item>("item")!!

    internal val uiState = MutableStateFlow(ListingUiState())
    internal val categoriesState = MutableStateFlow<List<LocationCategoryItem>>(emptyList())
    val poisState = MutableStateFlow<List<MapLocation>>(emptyList())
    /**
     * Exposed as read-only, but reload writes it through a cast, with the same list it puts into
     * poisState.
     */
    val state: StateFlow<MapPois> = MutableStateFlow(MapPois(emptyList()))

    /**
     * Supplies the ids and names of the two categories reload appends after the loaded ones: the
     * user's pins and near-me.
     */
    internal val locationCategoryDefault = LocationCategoryDefault()
    val repository = MapRepository(application)
    val eventBus = MapEventBus(analyticsManager)
    internal val poiMapper = PoiMapper()

    /**
     * Two separate coroutines, so reload doesn't wait for the first load to end.
     */
    init {
        viewModelScope.launch { mapLayerProvider.apiService.load() }
        viewModelScope.launch { reload() }
    }

    fun currentMap(): CurrentMap = CurrentMap(item)

    /** The screen's actions. */
    fun onEvent(action: Any) {
        // Each action gets its own coroutine, so onEvent returns at once and a later action
        // doesn't wait for an earlier one.
        viewModelScope.launch {
            when (action) {
                is ApplyFilters -> applyFilter(action.categories.map { it as Int }.toSet())
                is SearchQueryChanged -> {
                    // Only a non-blank query is tracked, but the state takes every query, a blank
                    // one too.
                    if (action.query.isNotBlank()) eventBus.track(SearchMaps(action.query))
                    update { it.copy(query = action.query) }
                }
                is OnPoiSelected -> {
                    update { it.copy(selectedLocationId = action.poiId) }
                    // The selected id goes into the state through update before
                    // PoiSelectionUpdater is run for it.
                    PoiSelectionUpdater(this@MapViewModel, action.poiId, action.fromMap, null).update()
                }
                is CloseMyPin -> {
                    CustomPinCreator(action.name, this@MapViewModel, action.lat, action.lng).create()
                    // The map is reloaded only when pin creation left no error in the state; with
                    // an error, the stored pins are not read again.
                    if (uiState.value.error == null) reload()
                }
                is DeleteMyPin -> {
                    // reload reads the pins again from the store, so the deleted pin's point and
                    // marker are gone afterwards.
                    repository.customPins.deletePin(item.id, action.pinId)
                    reload()
                }
                is ClearSelection -> update { it.copy(selectedLocationId = null, cluster = null, content = null, error = null) }
                is ClearMarkers -> uiState.value = uiState.value.copy(markers = kotlinx.collections.immutable.persistentListOf())
                is LocationPermissionGranted -> trackLocation()
            }
        }
    }

    fun onUiEvent(action: Any) = onEvent(action)

    internal fun createPinContent(location: MapLocationItem, poiName: String?): PinContent = PinContent(location, poiName)

    internal fun toCategoryRefs(categories: List<LocationCategoryItem>): List<CategoryRef> =
        categories.map { CategoryRef(it.id, it.title) }

    /**
     * Each selected id found among the loaded categories is tracked by its title; an unknown id is
     * not tracked, yet it still becomes part of the selection.
     */
    private suspend fun applyFilter(selected: Set<Int>) {
        selected.forEach { id ->
            categoriesState.value.firstOrNull { it.id == id }?.let { eventBus.track(PoiAnalyticsEvent(it.title, 1)) }
        }
        update { it.copy(selectedCategoryIds = selected) }
    }

    /** Loads the categories and their locations, the user's pins and a marker per location. */
    private suspend fun reload() {
        // The map item's children are the categories, and each category's children are its
        // locations.
        val categories = itemsProvider.loadSettings(item.id).map { category ->
            val locations = itemsProvider.loadSettings(category.id).mapNotNull { record ->
                val lat = (record.extraProperties["latitude"] as String?)?.toDoubleOrNull()
                val lng = (record.extraProperties["longitude"] as String?)?.toDoubleOrNull()
                // A record becomes a location only when both coordinates parse as numbers:
                // latitude "52.37" with longitude "" gives null and drops the record.
                if (lat == null || lng == null) null
                else MapLocationItem(record.id, record.title, lat, lng, emptyList(), emptyList(), category.id,
                    category.title, category.extraProperties["MapPinPath"] as String? ?: "", record.content)
            }
            LocationCategoryItem(category.id, category.title, category.extraProperties["MapPinPath"] as String?, null,
                locations, MapLocationItemIcon(category.extraProperties["NormalIconUrl"] as String? ?: "", 80),
                MapLocationItemIcon(category.extraProperties["PressedIconUrl"] as String? ?: "", 120))
        }
        val pins = repository.customPins.pins(item.id)
        val defaults = locationCategoryDefault
        // The pins and near-me categories always come last. Near-me's list stays empty here; its
        // points arrive through nearbyLocations from trackLocation.
        val all = categories +
            LocationCategoryItem(defaults.category.id, defaults.category.name, null, null, pins, MapLocationItemIcon("", 80), MapLocationItemIcon("", 120)) +
            LocationCategoryItem(defaults.nearMe.id, defaults.nearMe.name, null, null, emptyList(), MapLocationItemIcon("", 80), MapLocationItemIcon("", 120))
        categoriesState.value = all
        // One point per location, whose contents and categoryIds hold just its own id, drawn with
        // its category's icons: three located records give three points, and near-me gives none.
        val pois = all.flatMap { category ->
            category.locations.map { MapLocation(it.id, it.name, it.lat, it.lng, listOf(it.id), listOf(it.id), category.normalIcon, category.pressedIcon) }
        }
        poisState.value = pois
        (state as MutableStateFlow).value = MapPois(pois)
        // Every category is shown until the user picks some.
        update { if (it.hasCategorySelection) it else it.copy(selectedCategoryIds = all.map { c -> c.id }.toSet()) }
    }

    /** Follows the user's location once it is allowed; the points within [NEARBY_RADIUS_METERS] fill the near-me category. */
    private suspend fun trackLocation() {
        val context = getApplication<Application>()
        // Without fine location permission the action returns without tracking anything.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // The points are those loaded, once they are.
        categoriesState.first { it.isNotEmpty() }
        try {
            // Suspends for as long as the tracker emits. The filter gets the categories other than
            // near-me as they stand now, so pins added by a later reload are not among them.
            locationTracker.trackLocation().collect(LocationRangeFilter({ nearby ->
                @Suppress("UNCHECKED_CAST")
                update { it.copy(nearbyLocations = nearby as List<MapLocationItem>) }
            }, categoriesState.value.filter { it.id != locationCategoryDefault.nearMe.id }, NEARBY_RADIUS_METERS))
        } catch (e: Exception) {
            // A failure ends tracking with a warning instead of failing the coroutine; it restarts
            // only on another LocationPermissionGranted.
            Timber.w(e, "Location tracking stopped")
        }
    }

    /** Applies [change] to the state, then the filter, search, markers and cluster it gives. */
    private suspend fun update(change: (ListingUiState) -> ListingUiState) {
        // The change is applied to the current state, then the whole result is filtered again
        // against the current categories and points, and that replaces uiState.
        val base = change(uiState.value)
        uiState.value = filterMapState(base, categoriesState.value, base.nearbyLocations, poisState.value)
    }

    /** The points of the map, for the selection's analytics. */
    data class MapPois(val pois: List<MapLocation>)

    /** The map shown: its item. */
    data class CurrentMap(val details: Item)

    companion object {
        /** How near a point must be to count as near the user, in metres (the range filter's own example). */
        const val NEARBY_RADIUS_METERS = 500.0
    }
}
