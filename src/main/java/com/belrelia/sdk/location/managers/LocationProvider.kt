/*
 * Gets one device position from the fused location provider and adds country, state and city to it
 * by reverse geocoding. getCurrentLocation suspends on a single-update request. The callback
 * removes the request and resumes the coroutine with the first fix. If TIMEOUT elapses first,
 * withTimeoutOrNull cancels the wait, and the cancellation handler unregisters the callback. The
 * result is null when no fix arrives in time or when the resolver returns no address.
 */
package com.belrelia.sdk.location.managers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import com.belrelia.sdk.location.managers.address.AddressResolver
import com.belrelia.sdk.shared.models.AXSLocation
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

internal class LocationProvider(
    private val context: Context,
    private val addressResolver: AddressResolver,
) {
    companion object {
        /**
         * Value in milliseconds passed to withTimeoutOrNull, so it bounds only the wait for a fix
         * and not the address lookup that follows.
         */
        private const val TIMEOUT = 5000L
        internal const val LOCATION_PERMISSION = ACCESS_COARSE_LOCATION
    }

    suspend fun getCurrentLocation(): AXSLocation? =
        withTimeoutOrNull(TIMEOUT) {
            suspendCancellableCoroutine<AXSLocation> { continuation ->
                val locationClient = LocationServices.getFusedLocationProviderClient(context)

                val callback = object : LocationCallback() {
                    override fun onLocationResult(lr: LocationResult) {
                        // A result whose lastLocation is null is skipped and the wait continues;
                        // removing updates before resuming stops further callbacks for this
                        // request.
                        lr.lastLocation?.let { location ->
                            locationClient.removeLocationUpdates(this)
                            continuation.resume(
                                AXSLocation(
                                    latitude = location.latitude,
                                    longitude = location.longitude,
                                )
                            )
                        }
                    }
                }

                // A zero interval and zero maximum delay ask for the first fix without batching;
                // one maximum update ends the request after a result, and the unbounded duration
                // leaves TIMEOUT as the only time limit.
                LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, 0L)
                    .setMaxUpdateDelayMillis(0)
                    .setDurationMillis(Long.MAX_VALUE)
                    .setMaxUpdates(1)
                    .build()
                    .also { locationRequest ->
                        locationClient.requestLocationUpdates(
                            locationRequest,
                            callback,
                            null,
                        )
                    }

                // Runs on timeout as well as on outside cancellation, so the callback is
                // unregistered even when no fix arrives.
                continuation.invokeOnCancellation {
                    locationClient.removeLocationUpdates(callback)
                }
            }
        }?.let { location ->
            addressResolver.resolveAddress(
                location.latitude,
                location.longitude,
                null,
            )?.let { address ->
                // Falls back to the sub-admin area, then the sub-locality, when the locality is blank
                val locality = address.locality
                    ?.takeIf { it.isNotBlank() }
                    ?: address.subAdminArea
                        ?.takeIf { it.isNotBlank() }
                    ?: address.subLocality
                        ?.takeIf { it.isNotBlank() }

                // Latitude and longitude stay as in the fix; city is null when locality, sub-admin
                // area and sub-locality are all null or blank.
                location.copy(
                    country = address.countryCode,
                    state = address.adminArea,
                    city = locality,
                )
            }
        }

    /**
     * Checks only the coarse location permission held in LOCATION_PERMISSION.
     */
    val locationPermissionGranted: Boolean get() =
        ContextCompat.checkSelfPermission(
            context,
            LOCATION_PERMISSION,
        ) == PERMISSION_GRANTED
}
