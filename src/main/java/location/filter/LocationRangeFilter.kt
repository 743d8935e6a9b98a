/*
 * Turns each incoming location into the list of landmarks, across all categories, that lie within
 * radiusInMeters of it. That list is emitted downstream. Each landmark check is logged with its
 * distance and result.
 */
package location.filter

import android.location.Location
import app.map.model.LocationCategoryItem
import kotlinx.coroutines.flow.FlowCollector
import logging.ErrorReporter

internal class LocationRangeFilter(
    val downstream: FlowCollector<Any?>,
    locationCategoryItems: List<LocationCategoryItem>,
    radiusInMeters: Double,
) : FlowCollector<Any?> {
    val locationCategoryItems: List<LocationCategoryItem>
    val radiusInMeters: Double
    init {
        this.locationCategoryItems = locationCategoryItems
        this.radiusInMeters = radiusInMeters
    }

    override suspend fun emit(value: Any?) {
        // A value that is not a Location fails this cast with ClassCastException.
        val location = value as Location

        val mapLocations = locationCategoryItems.map { category ->
            category.locations.filter { landmark ->
                val results = FloatArray(1)
                // distanceBetween writes the distance in meters into results[0]. A one-slot array
                // is enough because only the distance is read.
                Location.distanceBetween(
                    location.latitude, location.longitude,
                    landmark.lat, landmark.lng,
                    results,
                )
                val distance = results[0]
                // The bound is strict. With a 500.0 radius, a landmark exactly 500.0 meters away
                // is excluded.
                val inRange = distance < radiusInMeters
                ErrorReporter.instance.log("Use location to ${landmark.name}: $distance is in range: $inRange")
                inRange
            }
        }.flatten()
        // flatten keeps category order. When nothing is in range, an empty list is still emitted.
        downstream.emit(mapLocations)
    }
}
