/*
 * Event with action "Maps_POI_Selected", adding the POI name and fixed type "listPOI".
 */
package app.map.model

data class PoiSelectedFromMap(val poiName: String) : MapAnalyticsEvent(action =
"Maps_POI_Selected") {
    override fun properties():  Map<String, Any> {
        return  super.properties() + mapOf(
            "Maps_POI_Name" to poiName,
            "Maps_POI_Type" to "listPOI"
        )
    }
}
