/*
 * Persists location settings in the storage provider's preferences, exposing each one as a
 * property delegated to SharedPrefsDelegate under a fixed key, so callers read and assign plain
 * values.
 */
package com.belrelia.sdk.location.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.location.models.LocationSearchHistory
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson

internal class CacheManager(cacheStorageProvider: CacheStorageProvider) {
    private val gson = Gson()

    // Stored as JSON; falls back to an empty history when missing or unreadable
    var locationSearchHistory: LocationSearchHistory by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        "location.search.history",
        { gson.toJson(it) },
        { SharedPrefsDelegate.fromJsonOrDefault(gson, it, LocationSearchHistory::class.java, ::LocationSearchHistory) },
        ::LocationSearchHistory,
        false
    )

    /**
     * Kept under its own key and read as false until set, so location services start out enabled.
     */
    var locationServicesForceDisabled: Boolean by SharedPrefsDelegate.ofBool(
        cacheStorageProvider.prefs,
        "location.location_services_force_disabled",
        false,
        true
    )
}
