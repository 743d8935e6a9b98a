/*
 * Handles the home location screen's events: refreshing the location state, fetching the current
 * location, searching, clearing the history and choosing a location. The fetch and the search run
 * through the async loader and write their successful results into state. The history shown is a
 * state-held flow kept in step with the history manager. Choosing a location saves it, records it
 * in the history and emits LocationUpdated.
 */
package com.belrelia.sdk.account.ui.settings.location

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.account.ui.settings.location.HomeLocationContract.Effect
import com.belrelia.sdk.account.ui.settings.location.HomeLocationContract.Event
import com.belrelia.sdk.account.ui.settings.location.HomeLocationContract.State
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The home location picker: the fan searches a location (around the current location when one is
 * known) or fetches the current one, and the picked location becomes the home location and goes to
 * the top of the search history.
 */
internal class HomeLocationViewModel(
    private val locationSearchHistoryManager: LocationSearchHistoryManager,
    private val settingsManager: SettingsManager,
    private val locationManager: LocationManager,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * The search started last. It is cancelled whenever a new query arrives.
     */
    private var searchJob: Job? = null

    /**
     * Recommendations start as the current location when one is known, otherwise empty.
     * locationHistory is a separate flow seeded with the stored history's value at this moment.
     */
    override fun createInitialState(): State = State(
        locationState = locationManager.locationState,
        locationHistory = MutableStateFlow(locationSearchHistoryManager.locationSearchHistory.value),
        recommendations = listOfNotNull(locationManager.currentLocation.value),
    )

    /**
     * Writes into the flow held by the state instead of calling setState, so the State object
     * stays the same and only its flow's value changes.
     */
    init {
        // The history shown follows the stored one.
        locationSearchHistoryManager.locationSearchHistory.listen { currentState.locationHistory.value = it }
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.UpdateLocationState -> locationManager.updateLocationState()
            Event.FetchCurrentLocation -> fetchCurrentLocation()
            is Event.SearchLocation -> search(event.query)
            Event.ClearLocationSearchHistory -> locationSearchHistoryManager.clearLocationSearchHistory()
            is Event.SetLocation -> setLocation(event.location)
        }
    }

    private fun fetchCurrentLocation() {
        // A failure leaves the recommendations as they were. A success replaces them with just the
        // fetched location.
        asyncLoader.load(
            scope = viewModelScope,
            data = { locationManager.getCurrentLocation(forced = true).execute() },
        ) { result ->
            result.onSuccess { location -> setState { copy(recommendations = listOf(location)) } }
        }
    }

    /** A blank query clears the results; a newer query cancels the search still running. */
    private fun search(query: String) {
        // The query is stored before the blank check, so the typed text is kept even when the
        // results are cleared.
        setState { copy(query = query) }
        searchJob?.cancel()
        if (query.isBlank()) {
            setState { copy(searchResults = emptyList()) }
            return
        }
        // The current location, which may be null, is read when the search starts. A result is
        // applied only if the query still matches. For example, a late answer for "par" is dropped
        // once "pari" has been typed, even if that call was not stopped in time.
        searchJob = asyncLoader.load(
            scope = viewModelScope,
            data = { locationManager.getLocations(query, locationManager.currentLocation.value).execute() },
        ) { result ->
            result.onSuccess { found -> if (currentState.query == query) setState { copy(searchResults = found) } }
        }
    }

    private fun setLocation(location: AXSLocation) {
        // No result is checked here: LocationUpdated is emitted right after both manager calls
        // return.
        settingsManager.saveHomeLocation(location)
        locationSearchHistoryManager.putLocationSearchHistoryItem(location)
        setEffect { Effect.LocationUpdated }
    }
}
