/*
 * Turns fused location updates into a cold flow. Each collection first emits the cached last
 * location if there is one, then registers LastLocationCallback for updates at a 1000 ms interval.
 * The flow stays open until the collector cancels, and then the callback is unregistered.
 */
package app.location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class LocationTracker(
   private val locationClient: FusedLocationProviderClient
) {
   fun trackLocation(): Flow<Location> = callbackFlow {
      val locationCallback = LastLocationCallback(this)

      val lastLocation: Location? = locationClient.lastLocation.await()

      lastLocation?.let {
         trySend(it)
      }

      val requestLocationUpdatesTask =
         locationClient.requestLocationUpdates(
            LocationRequest.Builder(1000L).apply {
               setPriority(102)
            }.build(),
            locationCallback,
            null
         )

      // Awaiting the registration means a failed request ends the flow with its exception before
      // awaitClose is reached.
      requestLocationUpdatesTask.await()

      awaitClose {
         locationClient.removeLocationUpdates(locationCallback)
      }
   }
}
