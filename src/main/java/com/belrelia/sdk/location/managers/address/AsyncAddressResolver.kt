package com.belrelia.sdk.location.managers.address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

/**
 * Wraps the callback-based Geocoder lookups, which take a listener, in a cancellable suspend call.
 */
class AsyncAddressResolver(private val context: Context) : AddressResolver {
    override suspend fun resolveAddress(
        lat: Double?,
        lon: Double?,
        address: String?
    ): Address? = suspendCancellableCoroutine { cont ->
        try {
            val geocoder = Geocoder(context, Locale.getDefault())

            // With neither usable input, the coroutine is cancelled rather than resumed with null.
            when {
                // If the result list is empty, the continuation is never resumed, so the caller
                // stays suspended until cancelled.
                lat != null && lon != null -> {
                    // The continuation is resumed only when an address was found
                    geocoder.getFromLocation(lat, lon, 1) { addrs ->
                        addrs.firstOrNull()?.let { addr ->
                            cont.resume(addr)
                        }
                    }
                }

                address != null -> {
                    geocoder.getFromLocationName(address, 1) { addrs ->
                        addrs.firstOrNull()?.let { addr ->
                            cont.resume(addr)
                        }
                    }
                }

                else -> cont.cancel()
            }
        } catch (t: Throwable) {
            // Errors from building the Geocoder or starting the lookup cancel the caller with that
            // cause.
            cont.cancel(t)
        }
    }
}
