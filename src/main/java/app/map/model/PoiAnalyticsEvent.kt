/*
 * Maps an integer type to an analytics event name and adds properties that depend on the type to
 * the base ones.
 */
package app.map.model

// type: 0 = category filter modal, 1 = category selected, 2 = POI selected
internal class PoiAnalyticsEvent(private val poiName: String, private val type: Int) :
    MapAnalyticsEvent(
        when (type) {
            1 -> "Maps_POICategory_Selected"
            2 -> "Maps_POI_Selected"
            else -> "Maps_POICategory_FilterModal"
        },
    ) {
    override fun properties(): Map<String, Any> =
        super.properties() + when (type) {
            // Only the filter-modal case truncates the name to 80 characters; any unknown type
            // gets the filter-modal event name but the POI properties.
            0 -> mapOf("Maps_POICategory_Name" to poiName.take(80))
            1 -> mapOf("Maps_POICategory_Name" to poiName)
            else -> mapOf("Maps_POI_Name" to poiName, "Maps_POI_Type" to "Pin")
        }
}
