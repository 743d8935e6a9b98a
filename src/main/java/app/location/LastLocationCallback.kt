/*
 * Pushes the latest location of each batch into a flow's channel with trySend, which never
 * suspends; a location that cannot be queued is dropped.
 */
package app.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class LastLocationCallback(val listener: ProducerScope<Location>) : LocationCallback() {
   override fun onLocationResult(result: LocationResult) {
      result.lastLocation?.let {
         listener.trySend(it)
      }
   }
}
