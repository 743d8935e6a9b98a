package com.belrelia.sdk.account.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson

/**
 * Persists the account settings in the provider's preferences: the home location as JSON, the
 * appearance and distance unit by name. Each reads null while unset or unreadable.
 */
class CacheManager(cacheProvider: CacheStorageProvider) {
    private val gson = Gson()

    private var storedHomeLocation: AXSLocation? by SharedPrefsDelegate.ofObj(
        cacheProvider.prefs,
        "account.home_location",
        { gson.toJson(it) },
        { readHomeLocation(it) },
        { null }
    )

    private var storedAppearance: AXSAppearance? by SharedPrefsDelegate.ofObj(
        cacheProvider.prefs,
        "account.appearance",
        { it?.name.orEmpty() },
        { name -> AXSAppearance.entries.firstOrNull { it.name == name } },
        { null }
    )

    private var storedDistanceUnit: AXSDistanceUnit? by SharedPrefsDelegate.ofObj(
        cacheProvider.prefs,
        "account.distance_unit",
        { it?.name.orEmpty() },
        { name -> AXSDistanceUnit.entries.firstOrNull { it.name == name } },
        { null }
    )

    /** The stored home location JSON read back; null when it can't be read. */
    internal fun readHomeLocation(json: String): AXSLocation? =
        runCatching { gson.fromJson(json, AXSLocation::class.java) }.getOrNull()

    fun getHomeLocation(): AXSLocation? = storedHomeLocation

    fun setHomeLocation(location: AXSLocation) {
        storedHomeLocation = location
    }

    fun getAppearance(): AXSAppearance? = storedAppearance

    fun setAppearance(appearance: AXSAppearance) {
        storedAppearance = appearance
    }

    fun getDistanceUnit(): AXSDistanceUnit? = storedDistanceUnit

    fun setDistanceUnit(unit: AXSDistanceUnit) {
        storedDistanceUnit = unit
    }
}
