/*
 * Resolves one address by suspending the caller until the platform geocoder's listener calls back,
 * turning that callback into a single return value. Coordinates are used when both are present;
 * otherwise the name is used, and with neither the coroutine is cancelled.
 */
package com.belrelia.sdk.location.managers.address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

class AsyncAddressResolver(private val context: Context) : AddressResolver {
    override suspend fun resolveAddress(
        lat: Double?,
        lon: Double?,
        address: String?
    ): Address? = suspendCancellableCoroutine { cont ->
        try {
            // A fresh Geocoder is built on every call with the device's default locale, so the
            // address text follows that locale.
            val geocoder = Geocoder(context, Locale.getDefault())

            when {
                // If the result list is empty or the lookup reports an error, the continuation is
                // resumed with null.
                lat != null && lon != null -> {
                    // The continuation is resumed with the first address found, or with null
                    geocoder.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addrs: MutableList<Address>) {
                            cont.resume(addrs.firstOrNull())
                        }

                        override fun onError(errorMessage: String?) {
                            cont.resume(null)
                        }
                    })
                }

                // Reached only when a coordinate is missing; at most one match is requested by
                // name.
                address != null -> {
                    geocoder.getFromLocationName(address, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addrs: MutableList<Address>) {
                            cont.resume(addrs.firstOrNull())
                        }

                        override fun onError(errorMessage: String?) {
                            cont.resume(null)
                        }
                    })
                }

                else -> cont.cancel()
            }
        } catch (t: Throwable) {
            // Exceptions thrown while building the geocoder or starting the lookup cancel the
            // continuation with that throwable as cause, rather than returning null.
            cont.cancel(t)
        }
    }
}
