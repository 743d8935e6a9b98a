package app.map.model

/** A POI or a cluster was selected. */
data class OnPoiSelected(val poiId: Int? = null, val clusterId: Int? = null, val fromMap: Boolean = false) : MapAction()
