/*
 * Keeps the most recent searched locations, persisted in the cache and mirrored in a StateFlow.
 * Both writers go through saveHistory, which writes the cache first and then publishes the
 * locations, so the cache and the flow stay in step.
 */
package com.belrelia.sdk.location.managers

import com.belrelia.sdk.location.cache.CacheManager
import com.belrelia.sdk.location.models.LocationSearchHistory
import com.belrelia.sdk.location.models.LocationSearchHistoryItem
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class LocationSearchHistoryManager(
    private val cache: CacheManager,
) {
    companion object {
        /**
         * Upper bound on kept entries; older ones are dropped on the next put.
         */
        private const val LOCATION_SEARCH_HISTORY_SIZE = 3
    }

    /**
     * Seeded once from the cache at construction; afterwards it changes only through saveHistory.
     */
    private val _locationSearchHistory = MutableStateFlow<List<AXSLocation>>(cache.locationSearchHistory.map { it.location })
    val locationSearchHistory: StateFlow<List<AXSLocation>> = _locationSearchHistory.asStateFlow()

    private fun saveHistory(historyProvider: () -> LocationSearchHistory) {
        historyProvider().also { history ->
            cache.locationSearchHistory = history
            _locationSearchHistory.value = history.map { it.location }
        }
    }

    fun clearLocationSearchHistory() {
        saveHistory { LocationSearchHistory() }
    }

    fun putLocationSearchHistoryItem(location: AXSLocation) {
        saveHistory {
            val locationSearchHistory = cache.locationSearchHistory
            // Next id is one above the current maximum: ids 0, 1, 2 give 3, and an empty history
            // gives 0.
            val id = (locationSearchHistory.maxOfOrNull { it.id } ?: -1L) + 1L
            locationSearchHistory.apply {
                // An entry with the same label is dropped, so searching a place again moves it to
                // the front instead of duplicating it.
                removeAll { it.location.label == location.label }
                add(LocationSearchHistoryItem(location, id = id))
            }
            // Newest first by id, capped: ids 1, 2, 3, 4 keep 4, 3, 2.
            LocationSearchHistory(
                locationSearchHistory
                    .sortedByDescending { it.id }
                    .take(LOCATION_SEARCH_HISTORY_SIZE)
            )
        }
    }
}
