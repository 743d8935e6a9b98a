/*
 * Serves location lookups and tracks whether device location may be used. Lookups by id, IP or
 * query call the repository inside AXSPendingResult. The provider's permission check and the
 * persisted force-disabled flag feed two state flows, which are combined into locationEnabled.
 * getCurrentLocation tries the device provider first and falls back to an IP lookup. It publishes
 * any success to currentLocation and then refreshes the permission state.
 */
package com.belrelia.sdk.location.managers

import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.location.cache.CacheManager
import com.belrelia.sdk.location.models.LocationState
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class LocationManager internal constructor(
    private val repository: LocationRepository,
    private val cacheManager: CacheManager,
    private val locationProvider: LocationProvider
) : BaseManager() {

    /**
     * Seeded from the permission check at construction; it changes only when updateLocationState
     * or getCurrentLocation runs.
     */
    private val _locationState = MutableStateFlow(currentLocationState)
    private val _locationServicesDisabled = MutableStateFlow(cacheManager.locationServicesForceDisabled)
    private val _currentLocation = MutableStateFlow<AXSLocation?>(null)


    val locationState: StateFlow<LocationState> = _locationState.asStateFlow()

    /**
     * False when the flag is set or permission is declined; Retrieving and Available both count as
     * enabled.
     */
    val locationEnabled: Flow<Boolean> = _locationServicesDisabled.combine(_locationState) { isDisabled, state ->
        !isDisabled && state != LocationState.PermissionDeclined
    }

    val currentLocation: StateFlow<AXSLocation?> = _currentLocation.asStateFlow()

    val locationPermissionGranted: Boolean
        get() = locationProvider.locationPermissionGranted

    fun getLocationById(id: Long): AXSPendingResult<AXSLocation> {
        return AXSPendingResult {
            repository.getLocationById(id).execute().toResult()
        }
    }

    fun getLocationByIp(): AXSPendingResult<AXSLocation> {
        return AXSPendingResult {
            repository.getLocationByIP().execute().toResult()
        }
    }

    fun getLocations(
        query: String? = null,
        location: AXSLocation? = null,
        results: Int = 10,
    ): AXSPendingResult<List<AXSLocation>> {
        return AXSPendingResult {
            repository.getLocations(query, location, results).execute().toResult()
        }
    }

    fun setLocationServicesForceDisabled(disabled: Boolean) {
        // Writes the preference before the flow, so the flag persists and locationEnabled
        // observers see the new value.
        cacheManager.locationServicesForceDisabled = disabled
        _locationServicesDisabled.value = disabled
    }

    fun updateLocationState() {
        _locationState.value = currentLocationState
    }

    /**
     * Never yields Retrieving, which is set only inside getCurrentLocation.
     */
    private val currentLocationState: LocationState
        get() {
            return when {
                !locationPermissionGranted -> LocationState.PermissionDeclined
                else -> LocationState.Available
            }
        }


    fun getCurrentLocation(forced: Boolean = false): AXSPendingResult<AXSLocation> = AXSPendingResult {
        // A forced call clears a persisted force-disable so that the device lookup below can run.
        if (forced) setLocationServicesForceDisabled(false)
        val location: AXSLocation? =
            if (locationPermissionGranted && !_locationServicesDisabled.value) {
                _locationState.value = LocationState.Retrieving
                locationProvider.getCurrentLocation()
            }
            else
                null
        // Without a device location, fall back to an IP-based lookup
        val final = if (location != null) Result.success(location)
            else withContext(Dispatchers.IO) { getLocationByIp().execute() }
        // A failed result leaves the last known location in place.
        final.onSuccess { _currentLocation.value = it }
        // Moves the state out of Retrieving to Available or PermissionDeclined.
        updateLocationState()
        final
    }
}
