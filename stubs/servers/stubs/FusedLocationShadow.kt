/*
 * FusedLocationShadow — a stand-in for Google Play services' fused location service, which
 * Robolectric does not have (the library's client binds to the service and never answers). A
 * Robolectric shadow of LocationServices (robolectric.properties names it): its fused location
 * client answers the calls the app makes from Android's LocationManager, which Robolectric shadows:
 * the last location is the GPS provider's last known one, and requested updates are that
 * provider's locations (its last known one first, then those ShadowLocationManager.simulateLocation
 * gives), delivered as LocationResults. Other calls are unsupported.
 */
package stubs

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class FusedLocationShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            val listeners = mutableMapOf<LocationCallback, LocationListener>()
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java),
            ) { _, method, args ->
                when {
                    method.name == "getLastLocation" && args.isNullOrEmpty() ->
                        Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    method.name == "requestLocationUpdates" && args?.getOrNull(1) is LocationCallback -> {
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { location: Location -> callback.onLocationResult(LocationResult.create(listOf(location))) }
                        listeners[callback] = listener
                        val looper = args.getOrNull(2) as Looper? ?: Looper.getMainLooper()
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper)
                        // The receiver's current fix answers the request first, as the device's GPS gives it.
                        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { fix ->
                            android.os.Handler(looper).post { if (listeners[callback] === listener) listener.onLocationChanged(fix) }
                        }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "removeLocationUpdates" && args?.getOrNull(0) is LocationCallback -> {
                        listeners.remove(args[0])?.let { manager.removeUpdates(it) }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "toString" -> "FusedLocationShadow client"
                    method.name == "hashCode" -> System.identityHashCode(listeners)
                    method.name == "equals" -> false
                    else -> throw UnsupportedOperationException("FusedLocationShadow: ${method.name}")
                }
            } as FusedLocationProviderClient
        }
    }
}
