package app.map.mapper

import app.map.marker.MapLocation
import app.map.model.MapLocationItem
import app.map.poi.PoiMarker
import com.synotec.core.features.navigation.types.GeoPosition

/** Builds a cluster's markers from its locations. */
class PoiMapper {
    /** The markers in name order, one per location id. */
    fun build(markers: List<PoiMarker>): List<PoiMarker> = markers.distinctBy { it.id }.sortedBy { it.name.lowercase() }

    companion object {
        /** [location]'s marker, naming the point among [markers] that holds it. */
        fun toMarker(location: MapLocationItem, markers: List<MapLocation>): PoiMarker = PoiMarker(
            location.id,
            location.name,
            GeoPosition(location.lat, location.lng),
            markers.firstOrNull { location.id in it.contents }?.id,
        )
    }
}
