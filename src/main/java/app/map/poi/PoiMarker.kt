package app.map.poi

import com.synotec.core.features.navigation.types.GeoPosition

/** A location of a cluster, as its listing shows it: name, position and the point it belongs to. */
data class PoiMarker(
    val id: Int,
    val name: String,
    val position: GeoPosition,
    val poiId: Int?,
)
