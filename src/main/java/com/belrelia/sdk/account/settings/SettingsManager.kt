package com.belrelia.sdk.account.settings

import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsManager (private val cacheManager: CacheManager) : AppearanceSettingProvider, DistanceUnitSettingProvider, HomeLocationProvider {
    /**
     * Each flow starts from the cached value, so collectors see the stored setting before any save;
     * unsaved, the home location is null, the appearance Auto and the unit the region's.
     */
    private val _homeLocation = MutableStateFlow<AXSLocation?>(cacheManager.getHomeLocation())
    override val homeLocation = _homeLocation.asStateFlow()
    private val _appearance = MutableStateFlow(cacheManager.getAppearance() ?: AXSAppearance.Auto)
    override val appearance = _appearance.asStateFlow()
    private val _distanceUnit = MutableStateFlow(cacheManager.getDistanceUnit() ?: defaultDistanceUnit())
    override val distanceUnit = _distanceUnit.asStateFlow()

    fun saveAppearance(appearance: AXSAppearance) {
        // The flow is updated before the cache write, so observers see the new value even if
        // persisting it fails.
        _appearance.value = appearance
        cacheManager.setAppearance(appearance)
    }

    fun saveDistanceUnit(unit: AXSDistanceUnit) {
        _distanceUnit.value = unit
        cacheManager.setDistanceUnit(unit)
    }

    fun saveHomeLocation(location: AXSLocation) {
        _homeLocation.value = location
        cacheManager.setHomeLocation(location)
    }

    // Unset: the region's measurement system picks it, as the SDK UI's default provider does.
    private fun defaultDistanceUnit(): AXSDistanceUnit =
        if (AXSRegionData.current.usesMetricSystem) AXSDistanceUnit.Kilometre else AXSDistanceUnit.Mile
}
