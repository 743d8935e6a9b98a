package app.map.model

// type: 0 = category filter modal, 1 = category selected, 2 = POI selected
internal class PoiAnalyticsEvent(private val name: String, private val type: Int) :
    MapAnalyticsEvent(
        when (type) {
            /**
             * Any type other than 1 or 2 is reported as the filter modal event.
             */
            1 -> "Maps_POICategory_Selected"
            2 -> "Maps_POI_Selected"
            else -> "Maps_POICategory_FilterModal"
        },
    ) {
    override fun getEventProperties(): Map<String, Any> =
        super.getEventProperties() + when (type) {
            // The filter modal truncates the name to 80 characters; the selected event sends it
            // whole.
            0 -> mapOf("Maps_POICategory_Name" to name.take(80))
            1 -> mapOf("Maps_POICategory_Name" to name)
            else -> mapOf("Maps_POI_Name" to name, "Maps_POI_Type" to "Pin")
        }
}
