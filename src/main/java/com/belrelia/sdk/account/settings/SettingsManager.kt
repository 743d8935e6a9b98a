package com.belrelia.sdk.account.settings

import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsManager (private val cacheManager: CacheManager) : AppearanceSettingProvider, DistanceUnitSettingProvider, HomeLocationProvider {
    /**
     * Each flow starts from the cached value, so collectors see the stored setting before any save
     * and null when nothing was saved.
     */
    private val _homeLocation = MutableStateFlow<AXSLocation?>(cacheManager.getHomeLocation())
    override val homeLocation = _homeLocation.asStateFlow()
    private val _appearance = MutableStateFlow<AXSAppearance?>(cacheManager.getAppearance())
    override val appearance = _appearance.asStateFlow()
    private val _distanceUnit = MutableStateFlow<AXSDistanceUnit?>(cacheManager.getDistanceUnit())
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
}
