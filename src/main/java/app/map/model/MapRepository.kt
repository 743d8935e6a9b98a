package app.map.model

import android.content.Context
import app.analytics.AnalyticsManager
import app.crashreport.AnalyticsEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The map's stored data: the user's own pins. */
class MapRepository(context: Context) {
    val customPins = CustomPinStore(context)
}

/** The user's pins of each map, kept in the app's preferences as JSON. */
class CustomPinStore(context: Context) {
    private val preferences = context.getSharedPreferences("map_custom_pins", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(MapLocationItem.serializer())

    fun pins(mapId: Int): List<MapLocationItem> =
        preferences.getString(mapId.toString(), null)?.let { Json.decodeFromString(serializer, it) }.orEmpty()

    fun savePin(mapId: Int, pin: MapLocationItem) = write(mapId, pins(mapId) + pin)

    fun deletePin(mapId: Int, pinId: Int) = write(mapId, pins(mapId).filterNot { it.id == pinId })

    private fun write(mapId: Int, pins: List<MapLocationItem>) {
        preferences.edit().putString(mapId.toString(), Json.encodeToString(serializer, pins)).apply()
    }
}

/** The map's analytics events, logged through the app's analytics. */
class MapEventBus(private val analyticsManager: AnalyticsManager) {
    fun track(event: AnalyticsEvent) = analyticsManager.logEvent(event)
}

/** A pin the user dropped and named. */
class CustomPinCreatedEvent(name: String, private val pinName: String, private val lat: Double, private val lng: Double) :
    MapAnalyticsEvent(name) {
    override fun properties(): Map<String, Any> =
        super.properties() + mapOf("Maps_CustomPin_Name" to pinName, "Maps_CustomPin_Lat" to lat, "Maps_CustomPin_Lng" to lng)
}
