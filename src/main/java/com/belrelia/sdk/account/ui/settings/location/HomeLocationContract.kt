/*
 * Defines the messages passed between the home location screen and its view model: the events the
 * UI sends, the state it renders and a one-shot effect it reacts to.
 */
package com.belrelia.sdk.account.ui.settings.location

import com.belrelia.sdk.location.models.LocationState
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object HomeLocationContract {

    sealed class Event : UIEvent {
        object UpdateLocationState : Event()
        object FetchCurrentLocation : Event()
        data class SearchLocation(val query: String) : Event()
        object ClearLocationSearchHistory : Event()
        data class SetLocation(val location: AXSLocation) : Event()
    }

    /**
     * The location state and search history are flows nested inside the state, so the screen must
     * collect them separately, and each default-built State creates fresh flows.
     */
    data class State(
        val query: String = "",
        val locationState: StateFlow<LocationState> = MutableStateFlow(LocationState.Available),
        val locationHistory: MutableStateFlow<List<AXSLocation>> = MutableStateFlow(listOf()),
        val recommendations: List<AXSLocation> = emptyList(),
        val searchResults: List<AXSLocation> = emptyList(),
    ) : UIState

    enum class Effect : UIEffect {
        LocationUpdated,
    }
}
