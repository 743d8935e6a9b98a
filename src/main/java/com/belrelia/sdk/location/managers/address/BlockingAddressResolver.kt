/*
 * Resolves one address with the synchronous geocoder calls inside a coroutine scope, so the
 * calling coroutine waits for the blocking lookup.
 */
package com.belrelia.sdk.location.managers.address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.coroutineScope
import java.util.Locale

class BlockingAddressResolver(private val context: Context) : AddressResolver {
    @Suppress("DEPRECATION")
    override suspend fun resolveAddress(
        lat: Double?,
        lon: Double?,
        address: String?
    ): Address? = coroutineScope {
        // Any exception from the geocoder becomes a null result here.
        runCatching {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addresses = when {
                lat != null && lon != null -> geocoder.getFromLocation(lat, lon, 1)
                // With neither coordinates nor a name, addresses stays null, so null is returned.
                address != null -> geocoder.getFromLocationName(address, 1)
                else -> null
            }
            addresses?.firstOrNull()
        }.getOrNull()
    }
}
