/*
 * Suspending lookup of one Address from coordinates or a place name.
 */
package com.belrelia.sdk.location.managers.address

import android.location.Address

interface AddressResolver {
    suspend fun resolveAddress(
        lat: Double?, lon: Double?, address: String?
    ): Address?
}
