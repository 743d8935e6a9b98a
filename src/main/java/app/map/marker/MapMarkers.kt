package app.map.marker

import app.map.model.MapLocationItemIcon
import app.map.poi.PoiMarker
import com.synotec.core.features.navigation.types.GeoPosition
import kotlinx.collections.immutable.ImmutableList

/** A point of the map: its locations' ids ([contents]) and the ids it is shown for ([categoryIds]). */
data class MapLocation(
    val id: Int,
    val name: String,
    val lat: Double,
    val lng: Double,
    val contents: List<Int>,
    val categoryIds: List<Int>,
    val normalIcon: MapLocationItemIcon,
    val pressedIcon: MapLocationItemIcon,
)

/** A marker drawn on the map. */
data class MapLocationDetails(
    val id: Int,
    val position: GeoPosition,
    val normalIcon: MapLocationItemIcon,
    val pressedIcon: MapLocationItemIcon,
)

/** A category a cluster's points belong to. */
data class CategoryRef(val id: Int, val title: String)

/** The selected point's cluster: its categories and the markers of its points. */
data class MapCluster(
    val id: Int,
    val name: String,
    val categoryRefs: List<CategoryRef>,
    val allPoiMarkers: ImmutableList<PoiMarker>,
    val featuredPoiMarkers: ImmutableList<PoiMarker>,
    val selectedIds: ImmutableList<Int>,
)
