/*
 * Updates the UI state when a POI or a content entry is selected on the map. It first sends an
 * analytics event for the POI that matches targetId, if that POI has a name. Then, inside a
 * compareAndSet retry loop, it works out the map position, the pin content and the listing mode
 * from owner.poisState and owner.categoriesState. It writes them into uiState together with the
 * selected content id.
 */
package app.map.model

import app.listing.ListingMode
import com.synotec.core.features.navigation.types.GeoPosition

class PoiSelectionUpdater(
    private val owner: MapViewModel,
    private val targetId: Int?,
    private val isPoi: Boolean,
    private val selectedContentId: Int?,
) {
    suspend fun update() {
        val ui = owner.uiState
        // The event is sent only for a POI that has a name. isPoi chooses between
        // PoiSelectedFromMap and PoiAnalyticsEvent.
        val poi = owner.state.value.pois.firstOrNull { it.id == targetId }
        if (poi != null && poi.name != null) {
            val event = if (isPoi) {
                PoiSelectedFromMap(poi.name)
            } else {
                PoiAnalyticsEvent(poi.name, 2)
            }
            owner.eventBus.track(event)
        }
        while (true) {
            val current = ui.value
            // A set selectedContentId takes its position from the matching POI. Otherwise the
            // position comes from the category location whose id equals targetId.
            val geoPosition: GeoPosition? = if (selectedContentId != null) {
                val contentPoi = owner.poisState.value
                    .firstOrNull { it.id == selectedContentId }
                contentPoi?.let { GeoPosition(it.lat, it.lng) }
            } else {
                owner.categoriesState.value
                    .flatMap { it.locations }
                    .firstOrNull { targetId != null && it.id == targetId }
                    ?.let { GeoPosition(it.lat, it.lng) }
            }
            // A latitude or longitude of exactly 0.0 counts as no position, so (0.0, 12.5) gives
            // null.
            val finalPosition = if (geoPosition != null &&
                (geoPosition.latitude != 0.0 && geoPosition.longitude != 0.0)
            ) {
                geoPosition
            } else {
                null
            }
            val content = if (targetId != null) {
                val location = owner.categoriesState.value
                    .flatMap { it.locations }
                    .firstOrNull { it.id == targetId }
                if (location != null) {
                    // The parent is the first POI whose contents include this location's id. Its
                    // name labels the content, or null is passed if no POI has it.
                    val parentPoi = owner.poisState.value
                        .firstOrNull { location.id in it.contents }
                    owner.createPinContent(location, parentPoi?.name)
                } else {
                    null
                }
            } else {
                null
            }
            // The mode is POI_DETAIL when targetId is set and POI_CONTENT otherwise. All values
            // are rebuilt from fresh state on each retry.
            if (ui.compareAndSet(
                    current,
                    current.copy(
                        content = content,
                        mode = if (targetId != null) ListingMode.POI_DETAIL else ListingMode.POI_CONTENT,
                        position = finalPosition,
                        selectedContentId = selectedContentId,
                    ))) {
                return
            }
        }
    }
}
